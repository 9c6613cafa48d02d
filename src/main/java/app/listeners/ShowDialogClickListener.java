/*
 * Shows the activity's update dialog on click unless the activity's isRapidClick returns true.
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class ShowDialogClickListener
  implements View.OnClickListener
{
  public final CreateNewThemeActivity activity;
  
  public ShowDialogClickListener(CreateNewThemeActivity paramCreateNewThemeActivity)
  {
    activity = paramCreateNewThemeActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    if (!activity.isRapidClick()) {
      activity.updateDialog.show();
    }
  }
}
