/*
 * Stateless dialog button handler that only dismisses its dialog, so the single shared INSTANCE
 * serves any button.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogClickListener
  implements DialogInterface.OnClickListener
{
  public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
