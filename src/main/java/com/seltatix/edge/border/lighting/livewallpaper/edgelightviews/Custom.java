/*
 * Sets an ImageView's content from a mode and two saved strings, centre-cropped so any picture
 * fills the view without distortion.
 */
package com.seltatix.edge.border.lighting.livewallpaper.edgelightviews;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.seltatix.edge.border.lighting.livewallpaper.R;

/**
 * The editor's background behind its preview, chosen the way the live wallpaper chooses it.
 */
public class Custom extends ImageView {

    public Custom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Mode 1 shows the system wallpaper, mode 2 the image file at link, and any other mode the
     * colour (black when none is saved). An image that cannot be read shows the colour too.
     */
    public void applyBackground(int mode, String color, String link) {
        if (mode == 1) {
            // Returns early, so the colour and link are ignored in this mode.
            setImageDrawable(WallpaperManager.getInstance(getContext()).getDrawable());
            return;
        }
        // Any mode but 2, or a null link, skips decoding and goes to the colour; the file is
        // decoded at full size.
        Bitmap image = mode == 2 && link != null ? BitmapFactory.decodeFile(link) : null;
        if (image != null) {
            setImageBitmap(image);
        } else {
            // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for other text.
            setImageDrawable(new ColorDrawable(color != null ? Color.parseColor(color)
                    : ContextCompat.getColor(getContext(), R.color.color_000000)));
        }
    }
}
