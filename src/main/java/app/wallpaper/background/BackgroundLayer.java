/*
 * Reads the wallpaper's look from Prefs and pushes it into a WallpaperRenderer, one group of
 * settings per apply method. Each apply method takes a key string. "actionDemolivewallpaper"
 * selects the plain preference keys, and any other value selects the same keys with a "finish_"
 * prefix. Most values go unchanged to a renderer setter. The background is instead built into a
 * Bitmap and assigned to renderer.backgroundBitmap, sized by the width and height given to the
 * constructor.
 */
package app.wallpaper.background;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.prefs.Prefs;
import com.seltatix.edge.border.lighting.livewallpaper.render.WallpaperRenderer;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.seltatix.edge.border.lighting.livewallpaper.R;

import java.io.File;

public class BackgroundLayer {
    public Context context;
    /**
     * Target size for background bitmaps. Modes 1 and 3 return early when either side is zero or
     * less, but the Glide load in mode 2 uses them without that check.
     */
    public int width;
    public int height;
    public WallpaperRenderer renderer;

    public BackgroundLayer(WallpaperRenderer renderer, Context context, int width, int height) {
        this.renderer = renderer;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    // Mode 1 uses the system wallpaper, mode 2 an image file, anything else a plain color.
    public void applyBackground(String t) {
        int background;
        String backgroundcolor;
        String backgroundlink;
        // Every apply method branches this way, so t must not be null, because equals is called on
        // it.
        if (t.equals("actionDemolivewallpaper")) {
            background = Prefs.getInt("background",context);
            backgroundcolor = Prefs.getString("backgroundcolor",context);
            backgroundlink = Prefs.getString("backgroundlink",context);
        }else {
            background = Prefs.getInt("finish_background",context);
            backgroundcolor = Prefs.getString("finish_backgroundcolor",context);
            backgroundlink = Prefs.getString("finish_backgroundlink",context);
        }
        if (background == 1) {
            // The wallpaper is stretched to exactly width by height without filtering, so its
            // aspect ratio is not kept. Bitmap.createScaledBitmap throws if either size is zero or
            // negative, so an unmeasured surface keeps the previous background.
            if (width <= 0 || height <= 0) return;
            // toBitmap may return the drawable's own bitmap. createScaledBitmap then produces a
            // bitmap of exactly width by height from it.
            Bitmap wallpaperDrawable = toBitmap(WallpaperManager.getInstance(context).getDrawable());
            renderer.backgroundBitmap = Bitmap.createScaledBitmap(wallpaperDrawable, width, height, false);

        } else if (background == 2) {
            // A missing link returns before any assignment, so the renderer keeps whatever
            // background it already had.
            if (backgroundlink == null)return;
            if (new File(backgroundlink).exists()) {
                // Glide decodes in the background and calls onResourceReady later, so the renderer
                // shows the previous background until the new bitmap arrives. override asks Glide
                // to size the decode from width by height instead of the file's full size.
                Glide.with(this.context).asBitmap().load(backgroundlink).override(width, height).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        renderer.backgroundBitmap = resource;
                    }

                    // Nothing happens when Glide clears the target, so the renderer keeps the last
                    // bitmap it was given.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            } else {
                // A saved path that no longer exists falls back to the solid color; an unmeasured
                // surface keeps the previous background.
                if (width <= 0 || height <= 0) return;
                Bitmap backgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(backgroundBitmap);
                if (backgroundcolor != null) {
                    // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a known
                    // color name, and throws IllegalArgumentException on anything else, so a
                    // malformed stored string ends this call with an exception.
                    int colorBackground = Color.parseColor(backgroundcolor);
                    canvas.drawColor(colorBackground);
                } else {
                    canvas.drawColor(ContextCompat.getColor(context, R.color.color_000000));
                }
                renderer.backgroundBitmap = backgroundBitmap;
            }
        } else {
            // Covers every mode other than 1 and 2, including whatever Prefs returns for an unset
            // "background" key unless that value is 1 or 2. The checks are split but match the
            // guards in the other branches.
            if (width <= 0) return;
            if (height <= 0) return;
            Bitmap backgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(backgroundBitmap);
            if (backgroundcolor != null) {
                int colorBackground = Color.parseColor(backgroundcolor);
                canvas.drawColor(colorBackground);
            } else {
                canvas.drawColor(ContextCompat.getColor(context, R.color.color_000000));
            }
            renderer.backgroundBitmap = backgroundBitmap;
        }
    }

    /**
     * Returns the wrapped bitmap itself for a BitmapDrawable, so the caller gets a shared bitmap,
     * not a copy. Any other drawable is drawn into a new ARGB_8888 bitmap at its intrinsic size. A
     * null drawable fails the instanceof test and then throws on getIntrinsicWidth.
     */
    public static Bitmap toBitmap(Drawable dr) {
        if (dr instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) dr;
            if (bd.getBitmap() != null)
                return bd.getBitmap();
        }

        Bitmap bitmap = null;
        // Drawables with no intrinsic size, such as a plain color, report -1. They get a 1x1
        // bitmap that holds their single color. When mode 1 scales this to, say, 1080 by 1920, the
        // whole surface takes that color.
        if (dr.getIntrinsicWidth() <= 0 || dr.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        } else {
            bitmap = Bitmap.createBitmap(dr.getIntrinsicWidth(), dr.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // A drawable paints only inside its bounds, so without this step it would draw nothing
        // into the canvas.
        dr.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        dr.draw(canvas);
        return bitmap;
    }

    /**
     * Reads speed, size, top and bottom and forwards them without range checks. Any clamping
     * happens, if at all, in the renderer setters.
     */
    public void applySpeedAndSize(String t) {
        int speed;
        int size;
        int top;
        int bottom;
        if (t.equals("actionDemolivewallpaper")) {
            speed = Prefs.getInt("speed",context);
            size = Prefs.getInt("size",context);
            top = Prefs.getInt("top",context);
            bottom = Prefs.getInt("bottom",context);
        }else {
            speed = Prefs.getInt("finish_speed",context);
            size = Prefs.getInt("finish_size",context);
            top = Prefs.getInt("finish_top",context);
            bottom = Prefs.getInt("finish_bottom",context);
        }
        renderer.setSpeed(speed);
        renderer.setSize(size);
        renderer.setTopBottom(top,bottom);
    }

    public void applyColors(String t) {
        String color1;
        String color2;
        String color3;
        String color4;
        String color5;
        String color6;
        if (t.equals("actionDemolivewallpaper")) {
            color1 = Prefs.getString("color1",context);
            color2 = Prefs.getString("color2",context);
            color3 = Prefs.getString("color3",context);
            color4 = Prefs.getString("color4",context);
            color5 = Prefs.getString("color5",context);
            color6 = Prefs.getString("color6",context);
        }else {
            color1 = Prefs.getString("finish_color1",context);
            color2 = Prefs.getString("finish_color2",context);
            color3 = Prefs.getString("finish_color3",context);
            color4 = Prefs.getString("finish_color4",context);
            color5 = Prefs.getString("finish_color5",context);
            color6 = Prefs.getString("finish_color6",context);
        }
        // Colors missing from Prefs get fixed defaults, so parseColor below never receives null.
        if (color1 == null) {
            color1 = "#EB1111";
        }
        if (color2 == null) {
            color2 = "#1A11EB";
        }
        if (color3 == null) {
            color3 = "#EB11DA";
        }
        if (color5 == null) {
            color5 = "#11D6EB";
        }
        if (color6 == null) {
            color6 = "#EBDA11";
        }
        if (color4 == null) {
            color4 = "#11EB37";
        }

        // The array has seven entries in the order color1, color2, color3, color5, color6, color4,
        // then color1 again. color4 sits after color5 and color6, and repeating color1 at the end
        // makes the sequence start and finish on the same color.
        int rgb[] = new int[]{Color.parseColor(color1), Color.parseColor(color2), Color.parseColor(color3), Color.parseColor(color5), Color.parseColor(color6), Color.parseColor(color4), Color.parseColor(color1)};
        renderer.setColors(rgb);

    }

    /**
     * The shape flag defaults to "No" when unset. The five ints are read from the chosen key set
     * and passed through in the same order to setHole.
     */
    public void applyHole(String t) {
        String holesharp;
        int holex;
        int holey;
        int holeradius;
        int holeradiusy;
        int holecorner;
        if (t.equals("actionDemolivewallpaper")) {
            holesharp = Prefs.getString("holesharp",context);
            if (holesharp == null)
                holesharp = "No";
            holex = Prefs.getInt("holex",context);
            holey = Prefs.getInt("holey",context);
            holeradius = Prefs.getInt("holeradius",context);
            holeradiusy = Prefs.getInt("holeradiusy",context);
            holecorner = Prefs.getInt("holecorner",context);
        }else {
            holesharp = Prefs.getString("finish_holesharp",context);
            if (holesharp == null)
                holesharp = "No";
            holex = Prefs.getInt("finish_holex",context);
            holey = Prefs.getInt("finish_holey",context);
            holeradius = Prefs.getInt("finish_holeradius",context);
            holeradiusy = Prefs.getInt("finish_holeradiusy",context);
            holecorner = Prefs.getInt("finish_holecorner",context);
        }
        renderer.setHole(holesharp, holex, holey, holeradius, holeradiusy, holecorner);
    }

    /**
     * Same pattern as applyHole: a "No" default for the flag and four ints forwarded unchanged.
     * The infility spelling is part of the preference key names and must be kept to read existing
     * settings.
     */
    public void applyInfinity(String t) {
        String infilitysharp;
        int infilitywidth;
        int infilityheight;
        int infilityradius;
        int infilityradiusb;
        if (t.equals("actionDemolivewallpaper")) {
            infilitysharp = Prefs.getString("infilitysharp",context);
            if (infilitysharp == null)
                infilitysharp = "No";
            infilitywidth = Prefs.getInt("infilitywidth",context);
            infilityheight = Prefs.getInt("infilityheight",context);
            infilityradius = Prefs.getInt("infilityradius",context);
            infilityradiusb = Prefs.getInt("infilityradiusb",context);
        }else {
            infilitysharp = Prefs.getString("finish_infilitysharp",context);
            if (infilitysharp == null)
                infilitysharp = "No";
            infilitywidth = Prefs.getInt("finish_infilitywidth",context);
            infilityheight = Prefs.getInt("finish_infilityheight",context);
            infilityradius = Prefs.getInt("finish_infilityradius",context);
            infilityradiusb = Prefs.getInt("finish_infilityradiusb",context);
        }
        renderer.setInfinity(infilitysharp, infilitywidth, infilityheight, infilityradius, infilityradiusb);
    }

    /**
     * Unlike the hole and infinity groups, the notch switch is stored as a boolean, not a string.
     * Prefs.getBoolean supplies its value when the key is unset.
     */
    public void applyNotch(String t) {
        boolean checknotch;
        int notchtop;
        int notchbottom;
        int notchheight;
        int notchradiustop;
        int notchradiusbottom;
        if (t.equals("actionDemolivewallpaper")) {
            checknotch = Prefs.getBoolean("checknotch",context);
            notchtop = Prefs.getInt("notchtop",context);
            notchbottom = Prefs.getInt("notchbottom",context);
            notchheight = Prefs.getInt("notchheight",context);
            notchradiustop = Prefs.getInt("notchradiustop",context);
            notchradiusbottom = Prefs.getInt("notchradiusbottom",context);
        }else {
            checknotch = Prefs.getBoolean("finish_checknotch",context);
            notchtop = Prefs.getInt("finish_notchtop",context);
            notchbottom = Prefs.getInt("finish_notchbottom",context);
            notchheight = Prefs.getInt("finish_notchheight",context);
            notchradiustop = Prefs.getInt("finish_notchradiustop",context);
            notchradiusbottom = Prefs.getInt("finish_notchradiusbottom",context);
        }
        renderer.setNotch(checknotch, notchtop, notchbottom, notchheight, notchradiustop, notchradiusbottom);
    }

    /**
     * Maps the stored shape name to a drawable resource. Each call decodes a fresh bitmap from
     * resources.
     */
    public void applyShape(String t) {
        String shape;
        if (t.equals("actionDemolivewallpaper")) {
            shape = Prefs.getString("shape",context);
        }else {
            shape = Prefs.getString("finish_shape",context);
        }
        // An unset shape returns without calling setShape, so the renderer keeps its current
        // shape.
        if (shape == null) return;
        Bitmap bitmap = null;
        // "line" and any unrecognised name reach setShape with a null bitmap, so the renderer must
        // accept null for those names.
        if (!shape.equals("line")) {
            if (shape.equals("heart")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_heart_png);
            } else if (shape.equals("dot")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_dots_png);
            } else if (shape.equals("sun")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_sun_png);
            } else if (shape.equals("moon")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_moon_png);
            } else if (shape.equals("snow")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_snow_png);
            } else if (shape.equals("pine")) {
                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_pine_png);
            }
        }
        renderer.setShape(shape,bitmap);
    }
}
