/*
 * Starts SplashActivity from a launcher intent in Robolectric and follows the chain of activities
 * it starts, rendering each window to a numbered PNG. Each step builds the activity named by the
 * current intent and lets half a second of main-looper time pass before capturing. It then lets
 * five more seconds pass so that delayed starts fire, and takes the next started intent from the
 * activity's shadow. The walk stops when nothing is started, when the intent has no component, or
 * after five screens.
 */
package com.seltatix.edge.border.lighting.livewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (`mvn test -Pstart`, see README): launches SplashActivity as Android would on
 * a phone-sized screen, follows each activity it starts, and saves a PNG of every screen under
 * target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        // The result of mkdirs is ignored: an existing directory is fine, and a failure surfaces
        // when the PNG file is opened.
        dir.mkdirs();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.seltatix.edge.border.lighting.livewallpaper", SplashActivity.class.getName());
        for (int step = 1; intent != null && intent.getComponent() != null && step <= 5; step++) {
            // The component's class must be an Activity; asSubclass throws ClassCastException for
            // any other class.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Names such as 1-SplashActivity.png keep the screens sorted in launch order.
            File png = new File(dir, step + "-" + type.getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("screen: " + png);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // This is null when the activity started nothing, and the null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
