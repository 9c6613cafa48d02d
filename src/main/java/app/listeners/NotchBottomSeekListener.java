/*
 * Follows the notch bottom seek bar of the theme editor. A change takes effect only while the
 * bottom is unlocked and the value is at least 50 and no more than the current notch top. The
 * bottom radius is then moved along, the new bottom is saved and the preview notch is redrawn.
 */
package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.prefs.Prefs;
import common.ActionIntents;

public class NotchBottomSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  public final CreateNewThemeActivity activity;
  
  public NotchBottomSeekListener(CreateNewThemeActivity paramCreateNewThemeActivity)
  {
    activity = paramCreateNewThemeActivity;
  }
  
  @Override
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    Prefs.putString(activity, "holesharp", "No");
    int i = activity.notchBottom;
    // NotchTopSeekListener locks the bottom whenever it moves it. Dragging to the stored bottom or
    // beyond releases the lock, so lower values are ignored until then.
    if (paramInt >= i) {
      activity.notchBottomLocked = false;
    }
    if ((!activity.notchBottomLocked) && (paramInt >= 50) && (paramInt <= activity.notchTop))
    {
      int j = activity.notchRadiusBottom;
      if (paramInt <= j)
      {
        activity.binding.seekBar11.setProgress(0);
        Prefs.putInt("notchradiusbottom", paramInt, activity);
        activity.notchRadiusBottom = paramInt;
      }
      else
      {
        // The radius keeps its gap to the bottom: with bottom 120 and radius 40, progress 130
        // gives 130 - 80 = 50. A negative result leaves the radius unchanged.
        i = paramInt - (i - j);
        if (i >= 0)
        {
          Prefs.putInt("notchradiusbottom", i, activity);
          activity.notchRadiusBottom = i;
        }
      }
      Prefs.putInt("notchbottom", paramInt, activity);
      activity.notchBottom = paramInt;
      activity.binding.edgeView.setNotch(activity.checkNotch, activity.notchTop, paramInt, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
    }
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
