/*
 * Follows the top-corner seek bar of the theme editor. Each change is saved under "top", copied to
 * the activity's topCorner and applied to the preview renderer with the current bottom corner. On
 * release it sends a Border broadcast to the window control only when "ChangeWindowManager" is
 * set.
 */
package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.prefs.Prefs;
import common.ActionIntents;

public class BorderTopSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  public final CreateNewThemeActivity activity;
  
  public BorderTopSeekListener(CreateNewThemeActivity paramCreateNewThemeActivity)
  {
    activity = paramCreateNewThemeActivity;
  }
  
  @Override
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    Prefs.putInt("top", paramInt, activity);
    activity.topCorner = paramInt;
    // The bottom value comes from the activity field that BorderBottomSeekListener keeps current.
    activity.binding.edgeView.edgeRenderer.setTopBottom(paramInt, activity.bottomCorner);
  }
  
  @Override
  public void onStartTrackingTouch(SeekBar paramSeekBar) {}
  
  @Override
  public void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    if (Prefs.getBoolean("ChangeWindowManager", activity))
    {
      Intent localIntent = ActionIntents.createIntent("actionChangeWindowManager", "ControlWindow", "Border");
      activity.sendBroadcast(localIntent);
    }
  }
}
