/*
 * Holds the root LinearLayout, a RecyclerView and a SwitchCompat of a list screen, all assigned
 * once in the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class SwitchListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat switchCompat;

  /**
   * The cardView argument sits between recyclerView and switchCompat in the argument order, but no
   * field stores it.
   */
  public SwitchListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull CardView cardView, @NonNull SwitchCompat switchCompat) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.switchCompat = switchCompat;
  }

}
