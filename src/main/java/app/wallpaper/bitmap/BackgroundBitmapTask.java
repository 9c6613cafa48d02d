/*
 * Builds a background bitmap off the main thread and hands a half-size copy to a Radio view. The
 * constructor fixes the source: mode 1 reads the current system wallpaper, mode 2 decodes the file
 * at imagePath, and any other mode paints a width-by-height bitmap in one color. doInBackground
 * keeps the full-size picture in the bitmap field and returns the scaled copy, which onPostExecute
 * posts to the main looper inside a RadioBitmapRunnable. The host passed in must be a
 * RadioBitmapHost, since onPostExecute casts it to reach its radio.
 */
package app.wallpaper.bitmap;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.radio.RadioBitmapHost;
import app.radio.RadioBitmapRunnable;
import app.wallpaper.background.BackgroundLayer;

import com.seltatix.edge.border.lighting.livewallpaper.R;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightviews.Radio;

import java.io.File;
import java.util.Objects;

public class BackgroundBitmapTask extends AsyncTask<Void, Void, Bitmap> {

    public int width;
    public int height;
    public int mode;
    public Bitmap bitmap = null;
    public String color;
    public String imagePath;
    public BitmapHost callback;


    public BackgroundBitmapTask(Context context, int w, int h, int mode,
                                String color, String imagePath, BitmapHost host) {
        this.context = context;
        this.width = w;
        this.height = h;
        this.mode = mode;
        this.color = color;
        this.imagePath = imagePath;
        this.callback = host;
    }

    public interface BitmapHost {

    }

    public Context context;

    @Override
    public Bitmap doInBackground(Void... params) {

        if (mode == 1) { //wallpaper

            bitmap = BackgroundLayer.toBitmap(WallpaperManager.getInstance(context)
                    .getDrawable());

        } else if (this.mode == 2) {// image file
            // With a null path no branch runs, so bitmap stays null and the task returns null.
            if (this.imagePath != null) {

                File localImage = new File(this.imagePath);
                if (localImage.exists()) {
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bitmap = BitmapFactory.decodeFile(this.imagePath, opt);
                } else {
                    //revert to plain background
                    bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // A null color falls back to the color_000000 resource; a non-null string must
                    // be one Color.parseColor accepts, or it throws IllegalArgumentException.
                    canvas.drawColor(this.color == null ? ContextCompat.getColor(this.context, R.color
                            .color_000000) : Color.parseColor(this.color));
                }
            }
        } else { // revert to plain background
            bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(this.color == null ? ContextCompat.getColor(this.context, R.color
                    .color_000000) : Color.parseColor(this.color));
        }

        Bitmap result = null;
        // Only a bitmap with both sides non-zero is scaled; each side is halved and truncated to
        // int, so 1081 by 1920 becomes 540 by 960.
        if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            result = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.5),
                    (int) (bitmap.getHeight() * 0.5), false);
        }

        return result;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        Radio radio = ((RadioBitmapHost) callback).radio;
        Objects.requireNonNull(radio);
        // hand the bitmap to the view on the main thread
        new Handler(Looper.getMainLooper()).post(new RadioBitmapRunnable(radio, bitmap));
    }
}
