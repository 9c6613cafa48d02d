/*
 * Applies the crop view's current crop as the theme background. A non-empty crop sets background
 * mode 2, writes the bitmap to a new JPEG in the cache directory, persists and stores its path,
 * redraws the preview background and hides layoutRow8. A null or zero-sized crop does nothing.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.prefs.Prefs;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public final class SaveBackgroundClickListener implements View.OnClickListener {
    public final CreateNewThemeActivity activity;

    public SaveBackgroundClickListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        Bitmap croppedImage = createNewThemeActivity.binding.cropImageView.getCroppedImage();
        if (croppedImage != null && croppedImage.getWidth() != 0 && croppedImage.getHeight() != 0) {
            Prefs.putInt("background", 2, createNewThemeActivity);
            createNewThemeActivity.background = 2;
            File file = null;
            String absolutePath = null;
            // Save the cropped image as a JPEG in the cache directory
            try {
                File cacheDir = createNewThemeActivity.getCacheDir();
                // The file is named after the current time in milliseconds, so each save makes a
                // new file: a clock value of 12345 gives 12345.jpg.
                file = new File(cacheDir, Calendar.getInstance().getTimeInMillis() + ".jpg");
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // Quality 100 is the highest value the Bitmap compress call accepts.
                croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                absolutePath = file.getAbsolutePath();
            } catch (Exception e) {
                // If writing fails, absolutePath is still null when it is stored below.
                e.printStackTrace();
            }
            Prefs.putString(createNewThemeActivity, "backgroundlink", absolutePath);
            createNewThemeActivity.backgroundLink = absolutePath;
            createNewThemeActivity.binding.customView.applyBackground(2, createNewThemeActivity.backgroundColor, createNewThemeActivity.backgroundLink);
            createNewThemeActivity.binding.layoutRow8.setVisibility(View.GONE);
        }
    }
}
