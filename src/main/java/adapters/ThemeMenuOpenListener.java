/*
 * Click handler for a theme row's full-area layout. It opens the same options popup as the menu
 * button. The popup is anchored to the holder's menu button rather than to the tapped view, and
 * its choices go to ThemeMenuListener with the row's theme and position.
 */
package adapters;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.seltatix.edge.border.lighting.livewallpaper.R;

import app.models.ThemeItem;

public final class ThemeMenuOpenListener
  implements View.OnClickListener
{
  public final ThemeAdapter adapter;
  public final ThemeAdapter.ThemeViewHolder holder;
  public final ThemeItem theme;
  public final int position;
  
  public ThemeMenuOpenListener(ThemeAdapter paramThemeAdapter, ThemeAdapter.ThemeViewHolder paramThemeViewHolder, ThemeItem paramThemeItem, int paramInt)
  {
    adapter = paramThemeAdapter;
    holder = paramThemeViewHolder;
    theme = paramThemeItem;
    position = paramInt;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ThemeAdapter localThemeAdapter = adapter;
    ThemeAdapter.ThemeViewHolder localThemeViewHolder = holder;
    ThemeItem localThemeItem = theme;
    int i = position;
    // The holder is kept so that the popup appears by the menu button wherever in the row the tap
    // landed.
    PopupMenu localPopup = new PopupMenu(localThemeAdapter.context, localThemeViewHolder.menuButton);
    localPopup.getMenuInflater().inflate(R.menu.menu_items, localPopup.getMenu());
    localPopup.setOnMenuItemClickListener(new ThemeMenuListener(localThemeAdapter, localThemeItem, i));
    // shows the popup; fails when it has no anchor view
    localPopup.show();
  }
}
