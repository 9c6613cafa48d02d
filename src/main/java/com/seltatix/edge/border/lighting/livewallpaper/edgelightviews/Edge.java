/*
 * Wraps a WallpaperRenderer in a View. Size changes go to resize, and each onDraw draws one frame
 * and asks for another. The setters pass cutout settings straight through to the renderer.
 */
package com.seltatix.edge.border.lighting.livewallpaper.edgelightviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.render.WallpaperRenderer;

/**
 * A live preview of a theme's edge light: its renderer is sized to the view and drawn again on
 * every frame while the view is attached.
 */
public class Edge extends View {

    /**
     * One renderer per view, public so settings can be applied to it directly.
     */
    public final WallpaperRenderer edgeRenderer;

    public Edge(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgeRenderer = new WallpaperRenderer(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The renderer rebuilds its band from the new size at its next draw.
        edgeRenderer.resize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        edgeRenderer.draw(canvas);
        // Asks for the next animation frame, so drawing repeats while the view is attached and the
        // gradient turns by speed degrees each frame.
        postInvalidateOnAnimation();
    }

    public void setHole(String shape, int x, int y, int radiusX, int radiusY, int corner) {
        edgeRenderer.setHole(shape, x, y, radiusX, radiusY, corner);
    }

    public void setNotch(boolean check, int top, int bottom, int height, int radiusTop, int radiusBottom) {
        edgeRenderer.setNotch(check, top, bottom, height, radiusTop, radiusBottom);
    }

    public void setInfility(String shape, int width, int height, int radiusTop, int radiusBottom) {
        edgeRenderer.setInfinity(shape, width, height, radiusTop, radiusBottom);
    }
}
