/*
 * Click handler that sets the shape field of CreateNewThemeActivity to "moon" and asks the
 * activity to reapply its shape colours.
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class MoonShapeClickListener
  implements View.OnClickListener
{
  public final CreateNewThemeActivity activity;
  
  public MoonShapeClickListener(CreateNewThemeActivity paramCreateNewThemeActivity)
  {
    activity = paramCreateNewThemeActivity;
  }
  
  /**
   * Picks the "moon" shape, then calls applyShapeColors so the preview uses it.
   */
  @Override
  public final void onClick(View paramView)
  {
    // shape must be assigned first, because applyShapeColors takes no arguments and works from the
    // activity's current state.
    activity.shape = "moon";
    activity.applyShapeColors();
  }
}
