/*
 * Follows the notch height seek bar of the theme editor. Each change stores "No" under
 * "holesharp", saves the value under "notchheight", copies it to the activity and redraws the
 * preview notch from the activity's other notch fields. On release it sends a Notch broadcast to
 * the window control only when "ChangeWindowManager" is set.
 */
package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.prefs.Prefs;
import common.ActionIntents;

public class NotchHeightSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  public final CreateNewThemeActivity activity;
  
  public NotchHeightSeekListener(CreateNewThemeActivity paramCreateNewThemeActivity)
  {
    activity = paramCreateNewThemeActivity;
  }
  
  @Override
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    // Moving any notch bar stores "No" under "holesharp", as the top and bottom bars also do.
    Prefs.putString(activity, "holesharp", "No");
    Prefs.putInt("notchheight", paramInt, activity);
    activity.notchHeight = paramInt;
    activity.binding.edgeView.setNotch(activity.checkNotch, activity.notchTop, activity.notchBottom, paramInt, activity.notchRadiusTop, activity.notchRadiusBottom);
  }
  
  @Override
  public void onStartTrackingTouch(SeekBar paramSeekBar) {}
  
  @Override
  public void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    if (Prefs.getBoolean("ChangeWindowManager", activity))
    {
      Intent localIntent = ActionIntents.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
      activity.sendBroadcast(localIntent);
    }
  }
}
