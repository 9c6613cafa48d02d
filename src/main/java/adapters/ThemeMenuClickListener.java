package adapters;

import android.view.View;

import b.b.i.q0;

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
  
  /**
   * Builds the item menu on the tapped view itself, unlike ThemeMenuOpenListener, which anchors it
   * to the row's menu button. Item clicks go to ThemeMenuItemListener with the theme and position
   * captured at bind time.
   */
  @Override
  public final void onClick(View paramView)
  {
    ThemeAdapter localThemeAdapter = adapter;
    ThemeItem localThemeItem = theme;
    int i = position;
    q0 localPopup = new q0(localThemeAdapter.context, paramView);
    new b.b.h.f(localPopup.a).inflate(R.menu.menu_items, localPopup.b);
    localPopup.e = new ThemeMenuItemListener(localThemeAdapter, localThemeItem, i);
    // shows the popup; fails when it has no anchor view
    if (localPopup.d.f()) {
      return;
    }
    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
  }
}
