/*
 * A Runnable that carries a Radio and a Bitmap and, when run, sets that bitmap as the Radio's
 * image.
 */
package app.radio;

import android.graphics.Bitmap;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightviews.Radio;

/**
 * Puts a decoded background into its thumbnail on the main thread.
 */
public class RadioBitmapRunnable implements Runnable {

    public Radio radio;
    public Bitmap bitmap;

    public RadioBitmapRunnable(Radio radio, Bitmap bitmap) {
        this.radio = radio;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // setImageBitmap changes a view, so this must run on the main thread, for example by being
        // posted there.
        radio.setImageBitmap(bitmap);
    }
}
