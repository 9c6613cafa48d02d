/*
 * Tells a GridLayoutManager how many columns each adapter position spans, by checking the type of
 * the item at that position in the theme fragment's adapter list.
 */
package app.setup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.nativead.NativeAd;

public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final ThemeFragment home;

    public GridSpanLookup(ThemeFragment home) {
        this.home = home;
    }


    // ad items take two columns, themes one
    @Override
    public int getSpanSize(int position) {
        boolean z = home.themeAdapter.items.get(position) instanceof NativeAd;
        if (z) {
            return z ? 2 : -1;
        } else {
            return 1;
        }
    }
}
