/*
 * Checks under Robolectric that each settings card on the home screen starts the right intent,
 * read back with getNextStartedActivity. The rate card is clicked twice: first with nothing able
 * to open the store link, then after a fake store activity is registered for that exact view
 * intent, so both outcomes are covered. Share must wrap a send intent carrying the same link in a
 * chooser, and privacy must open a fixed page.
 */
package app.setup;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.seltatix.edge.border.lighting.livewallpaper.R;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void eachCardFiresItsIntent() {
        // setup drives the activity through create, start and resume, so the cards are laid out
        // and clickable.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String link = "https://play.google.com/store/apps/details?id=" + home.getPackageName();

        // With no app to open the store link, rate does nothing.
        home.findViewById(R.id.rate_us).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(market, store);
        home.findViewById(R.id.rate_us).performClick();
        // getNextStartedActivity also removes the intent, so each check sees only the latest
        // click's intent.
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());

        home.findViewById(R.id.share_app).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.privacy_policy).performClick();
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy-policy.example/home", privacy.getDataString());
    }
}
