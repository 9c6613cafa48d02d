/*
 * Click handler bound to a theme row's use indicator. It passes the row position stored at bind
 * time to the adapter's launcher, which shows the theme dialog for that position.
 */
package adapters;

import android.view.View;

public final class ApplyThemeClickListener
  implements View.OnClickListener
{
  public final ThemeAdapter adapter;
  public final int position;
  
  public ApplyThemeClickListener(ThemeAdapter paramThemeAdapter, int paramInt)
  {
    adapter = paramThemeAdapter;
    position = paramInt;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    adapter.listener.showThemeDialog(position);
  }
}
