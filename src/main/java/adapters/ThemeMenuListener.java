/*
 * Handles a choice from the popup opened from a theme row's full-area layout. The edit item opens
 * the theme editor in update mode with the row's theme, and the apply item asks the adapter's
 * launcher to show the theme dialog for the stored position, as ThemeMenuItemListener does.
 */
package adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.seltatix.edge.border.lighting.livewallpaper.R;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.models.ThemeItem;
import app.prefs.Prefs;

public final class ThemeMenuListener
  implements PopupMenu.OnMenuItemClickListener
{
  public final ThemeAdapter adapter;
  public final ThemeItem theme;
  public final int position;
  
  public ThemeMenuListener(ThemeAdapter paramThemeAdapter, ThemeItem paramThemeItem, int paramInt)
  {
    adapter = paramThemeAdapter;
    theme = paramThemeItem;
    position = paramInt;
  }
  
  @Override
  public final boolean onMenuItemClick(MenuItem paramMenuItem)
  {
    ThemeAdapter localThemeAdapter = adapter;
    ThemeItem localThemeItem = theme;
    int i = position;
    if (paramMenuItem.getItemId() == R.id.item_edit)
    {
      Intent localIntent = new Intent(localThemeAdapter.context, CreateNewThemeActivity.class);
      Bundle localBundle = new Bundle();
      // The editor receives the theme wrapped in an inner Bundle, under "theme" inside the
      // "bundle" extra.
      localBundle.putSerializable("theme", localThemeItem);
      localIntent.putExtra("bundle", localBundle);
      localIntent.putExtra("active", "update");
      localThemeAdapter.context.startActivity(localIntent);
      Prefs.putBoolean("checkrun", true, localThemeAdapter.context);
    }
    else if (paramMenuItem.getItemId() == R.id.item_apply)
    {
      localThemeAdapter.listener.showThemeDialog(i);
    }
    // Returning true marks every click as handled, even when the item matched neither id.
    return true;
  }
}
