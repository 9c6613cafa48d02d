/*
 * An ImageView, centre-cropped, that works out half the display's pixel size when it is
 * constructed.
 */
package com.seltatix.edge.border.lighting.livewallpaper.edgelightviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

/**
 * A theme card's background thumbnail. The card shows the screen at half size (the list halves
 * every preview measure), so the thumbnail's size is known before layout.
 */
public class Radio extends ImageView {

    public int viewWidth;
    public int viewHeight;

    public Radio(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Integer halving: a display 1080 by 2340 pixels gives 540 by 1170, and an odd 1081 also
        // gives 540.
        viewWidth = metrics.widthPixels / 2;
        viewHeight = metrics.heightPixels / 2;
        setScaleType(ScaleType.CENTER_CROP);
    }
}
