/*
 * Click handler for a theme row's edit button. It opens the theme editor screen with the row's
 * theme and an "update" value under "active", then stores true under the "checkrun" preference.
 */
package adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.models.ThemeItem;
import app.prefs.Prefs;

public final class EditThemeClickListener
  implements View.OnClickListener
{
  public final ThemeAdapter adapter;
  public final ThemeItem theme;
  
  public EditThemeClickListener(ThemeAdapter paramThemeAdapter, ThemeItem paramThemeItem)
  {
    adapter = paramThemeAdapter;
    theme = paramThemeItem;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ThemeAdapter localThemeAdapter = adapter;
    ThemeItem localThemeItem = theme;
    Intent localIntent = new Intent(localThemeAdapter.context, CreateNewThemeActivity.class);
    Bundle localBundle = new Bundle();
    // The theme goes into its own Bundle under "theme", and that bundle is sent as the "bundle"
    // extra, so the editor has to unwrap two levels.
    localBundle.putSerializable("theme", localThemeItem);
    localIntent.putExtra("bundle", localBundle);
    localIntent.putExtra("active", "update");
    localThemeAdapter.context.startActivity(localIntent);
    Prefs.putBoolean("checkrun", true, localThemeAdapter.context);
  }
}
