/*
 * Opens a theme row's options popup when the menu button is clicked, anchored to the clicked view.
 * Choices from the popup go to a ThemeMenuItemListener that carries the same adapter, theme and
 * position, so edit and apply act on the row as it was bound.
 */
package adapters;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.seltatix.edge.border.lighting.livewallpaper.R;

import app.models.ThemeItem;

public final class ThemeMenuClickListener
  implements View.OnClickListener
{
  public final ThemeAdapter adapter;
  public final ThemeItem theme;
  public final int position;
  
  public ThemeMenuClickListener(ThemeAdapter paramThemeAdapter, ThemeItem paramThemeItem, int paramInt)
  {
    adapter = paramThemeAdapter;
    theme = paramThemeItem;
    position = paramInt;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ThemeAdapter localThemeAdapter = adapter;
    ThemeItem localThemeItem = theme;
    int i = position;
    // The popup takes the adapter's context, so it lives in whatever screen built the adapter.
    PopupMenu localPopup = new PopupMenu(localThemeAdapter.context, paramView);
    localPopup.getMenuInflater().inflate(R.menu.menu_items, localPopup.getMenu());
    localPopup.setOnMenuItemClickListener(new ThemeMenuItemListener(localThemeAdapter, localThemeItem, i));
    // shows the popup; fails when it has no anchor view
    localPopup.show();
  }
}
