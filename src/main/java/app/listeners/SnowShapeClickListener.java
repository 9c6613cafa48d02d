/*
 * Click handler that sets the shape field of CreateNewThemeActivity to "snow" and asks the
 * activity to reapply its shape colours.
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class SnowShapeClickListener
  implements View.OnClickListener
{
  public final CreateNewThemeActivity activity;
  
  public SnowShapeClickListener(CreateNewThemeActivity paramCreateNewThemeActivity)
  {
    activity = paramCreateNewThemeActivity;
  }
  
  /**
   * Picks the "snow" shape, then calls applyShapeColors so the preview uses it.
   */
  @Override
  public final void onClick(View paramView)
  {
    // shape must be assigned first, because applyShapeColors takes no arguments and works from the
    // activity's current state.
    activity.shape = "snow";
    activity.applyShapeColors();
  }
}
