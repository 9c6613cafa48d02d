/*
 * Follows the bottom-corner seek bar of the theme editor. Each change is saved under "bottom",
 * copied to the activity's bottomCorner and applied to the preview renderer with the current top
 * corner. On release it sends a Border broadcast to the window control only when
 * "ChangeWindowManager" is set.
 */
package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.prefs.Prefs;
import common.ActionIntents;

public class BorderBottomSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  public final CreateNewThemeActivity activity;
  
  public BorderBottomSeekListener(CreateNewThemeActivity paramCreateNewThemeActivity)
  {
    activity = paramCreateNewThemeActivity;
  }
  
  @Override
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    Prefs.putInt("bottom", paramInt, activity);
    activity.bottomCorner = paramInt;
    // The top value comes from the activity field that BorderTopSeekListener keeps current.
    activity.binding.edgeView.edgeRenderer.setTopBottom(activity.topCorner, paramInt);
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
