package adapters;

import android.view.View;

import b.b.i.q0;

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
  
  /**
   * Tapping anywhere on the row opens the item menu. It is anchored to the row's menu button, not
   * to the tapped view, and items go to ThemeMenuListener.
   */
  @Override
  public final void onClick(View paramView)
  {
    ThemeAdapter localThemeAdapter = adapter;
    ThemeAdapter.ThemeViewHolder localThemeViewHolder = holder;
    ThemeItem localThemeItem = theme;
    int i = position;
    q0 localPopup = new q0(localThemeAdapter.context, localThemeViewHolder.menuButton);
    new b.b.h.f(localPopup.a).inflate(R.menu.menu_items, localPopup.b);
    localPopup.e = new ThemeMenuListener(localThemeAdapter, localThemeItem, i);
    // shows the popup; fails when it has no anchor view
    if (localPopup.d.f()) {
      return;
    }
    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
  }
}
