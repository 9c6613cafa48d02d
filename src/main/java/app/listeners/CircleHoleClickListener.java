package app.listeners;

import android.content.Context;
import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.R;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.prefs.Prefs;
import common.ActionIntents;

public final class CircleHoleClickListener
  implements View.OnClickListener
{
  public final CreateNewThemeActivity activity;
  
  public CircleHoleClickListener(CreateNewThemeActivity paramCreateNewThemeActivity)
  {
    activity = paramCreateNewThemeActivity;
  }
  
  /**
   * When the box is unchecked, the first tap only checks it. The switch to a circular hole runs
   * only when the box is already checked.
   */
  @Override
  public final void onClick(View paramView)
  {
    if (!activity.binding.checkBox1.isChecked()) {
      activity.binding.checkBox1.setChecked(true);
    } else {
      if (activity.binding.checkBox5.isChecked()) {
        activity.binding.checkBox5.setChecked(false);
      }
      // A circle has only a radius, so the height controls are hidden and the size
      // label is renamed.
      activity.binding.layoutRow10.setVisibility(View.GONE);
      activity.binding.textLabel5.setText(activity.getResources().getString(R.string.Hole_radius));
      Prefs.putString(activity, "holesharp", "circle");
      activity.holeShape = "circle";
      activity.binding.edgeView.setHole("circle", activity.holeX, activity.holeY, activity.holeRadiusX, activity.holeRadiusY, activity.holeCorner);
      // This reads the flag straight from "DUONGCV" in private mode and defaults to false when
      // the flag is unset.
      if (activity.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).getBoolean("ChangeWindowManager", false))
      {
        ActionIntents.broadcast("actionChangeWindowManager", "ControlWindow", "Notch", activity);
      }
    }
  }
}
