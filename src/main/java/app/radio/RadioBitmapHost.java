/*
 * Ties a Radio thumbnail view to BackgroundBitmapTask's BitmapHost type. It only holds the Radio,
 * and it is public, so it can be reassigned.
 */
package app.radio;

import app.wallpaper.bitmap.BackgroundBitmapTask;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightviews.Radio;

/**
 * The thumbnail a BackgroundBitmapTask fills.
 */
public class RadioBitmapHost implements BackgroundBitmapTask.BitmapHost {

    public Radio radio;

    public RadioBitmapHost(Radio radio) {
        this.radio = radio;
    }
}
