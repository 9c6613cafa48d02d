/*
 * Follows the notch top seek bar of the theme editor. Values of 50 and up move the top and carry
 * the notch bottom and its radius along, keeping each one at its old distance from the top. The
 * result is saved and the preview notch is redrawn.
 */
package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.prefs.Prefs;
import common.ActionIntents;

public class NotchTopSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  public final CreateNewThemeActivity activity;
  
  public NotchTopSeekListener(CreateNewThemeActivity paramCreateNewThemeActivity)
  {
    activity = paramCreateNewThemeActivity;
  }
  
  @Override
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    Prefs.putString(activity, "holesharp", "No");
    // The old top is read from preferences, not from the activity field. Both offsets below are
    // measured from it, so it has to be read before "notchtop" is overwritten at the end.
    int i = Prefs.getInt("notchtop", activity);
    int j;
    // Values under 50 change nothing apart from the "holesharp" write above.
    if (paramInt >= 50)
    {
      // the bottom edge and its radius follow the change of the top edge
      j = activity.notchBottom;
      if (paramInt <= j)
      {
        // Setting the lock makes NotchBottomSeekListener ignore its bar until it is dragged to
        // this bottom or beyond.
        activity.notchBottomLocked = true;
        Prefs.putInt("notchbottom", paramInt, activity);
        activity.notchBottom = paramInt;
      }
      else
      {
        // This keeps the bottom's gap to the old top: old top 200, bottom 150 and progress 210
        // give 210 - 50 = 160.
        int k = paramInt - (i - j);
        if (k >= 0)
        {
          activity.notchBottomLocked = true;
          Prefs.putInt("notchbottom", k, activity);
          activity.notchBottom = k;
        }
      }
      j = activity.notchRadiusBottom;
      if (paramInt <= j)
      {
        // The bar is moved first, so the value its own listener stores is replaced by this one.
        activity.binding.seekBar11.setProgress(0);
        Prefs.putInt("notchradiusbottom", paramInt, activity);
        activity.notchRadiusBottom = paramInt;
      }
      else
      {
        // The radius gets the same shift as the bottom: old top 200, radius 60 and progress 210
        // give 210 - 140 = 70. A negative result leaves the radius unchanged.
        int k = paramInt - (i - j);
        if (k >= 0)
        {
          Prefs.putInt("notchradiusbottom", k, activity);
          activity.notchRadiusBottom = k;
        }
      }
      Prefs.putInt("notchtop", paramInt, activity);
      activity.notchTop = paramInt;
      activity.binding.edgeView.setNotch(activity.checkNotch, paramInt, activity.notchBottom, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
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
