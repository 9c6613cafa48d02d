/*
 * A View that hands its width spec to the superclass as both specs, so the height is measured by
 * the width's rule and the view comes out square.
 */
package com.seltatix.edge.border.lighting.livewallpaper.edgelightviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A colour swatch as tall as it is wide.
 */
public class Square extends View {

    public Square(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
