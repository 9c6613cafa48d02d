/*
 * Receives a pattern bitmap from PatternBitmapTask and passes it, with the shape name given at
 * construction, to the Edge's edgeRenderer.setShape.
 */
package app.callbacks;

import android.graphics.Bitmap;

import app.wallpaper.bitmap.PatternBitmapTask;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightviews.Edge;

/**
 * Hands a decoded border pattern (null for "line") and its name to an Edge's renderer.
 */
public class ShapeLoadListener implements PatternBitmapTask.BitmapListener {

    public Edge edge;
    public String shape;

    public ShapeLoadListener(Edge edge, String shape) {
        this.edge = edge;
        this.shape = shape;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The bitmap is passed on as received, null included, so the renderer always gets the name
        // and the bitmap together.
        edge.edgeRenderer.setShape(shape, bitmap);
    }
}
