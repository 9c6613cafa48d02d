/*
 * Decodes one of a fixed set of drawable pattern images by name off the main thread, then passes
 * the result to a BitmapListener from onPostExecute, which AsyncTask runs on the main thread.
 */
package app.wallpaper.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.seltatix.edge.border.lighting.livewallpaper.R;

public class PatternBitmapTask extends AsyncTask<Void, Void, Bitmap> {

    public String patternName;
    public BitmapListener listener;

    public PatternBitmapTask(Context context, String patternName, BitmapListener listener) {
        this.context = context;
        this.patternName = patternName;
        this.listener = listener;
    }

    public interface BitmapListener {
        /**
         * Receives null when no pattern image was decoded.
         */
        void onBitmapReady(Bitmap bitmap);
    }

    public Context context;

    @Override
    public Bitmap doInBackground(Void... params) {
        Bitmap result = null;

        // Matching is exact and case-sensitive; "line" and any unmatched name yield null, and a
        // null patternName throws NullPointerException here.
        if (patternName.equals("line")) result = null;
        else if (patternName.equals("heart"))
            result = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_heart_png);
        else if (patternName.equals("dot"))
            result = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_dots_png);
        else if (patternName.equals("sun"))
            result = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_sun_png);
        else if (patternName.equals("moon"))
            result = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_moon_png);
        else if (patternName.equals("snow"))
            result = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_snow_png);
        else if (patternName.equals("pine"))
            result = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_pine_png);

        // decodeResource can itself return null when the resource cannot be decoded, so listeners
        // see null in that case too.
        return result;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        listener.onBitmapReady(bitmap);
    }
}
