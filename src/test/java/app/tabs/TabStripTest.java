/*
 * Checks, at xhdpi under Robolectric with native drawing, that the tab strip's indicator sits
 * under the current tab, spans both tabs while the pager is dragged half-way, and moves under a
 * tapped tab. The helpers render the strip into an offscreen bitmap and count indicator-coloured
 * pixels down one column, so position and thickness come from real pixels rather than view state.
 * The single test runs three stages in order. Between the drag and the tap it puts the pager back
 * on page 0 at rest, so the tap starts from the same state as the first stage.
 */
package app.tabs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.seltatix.edge.border.lighting.livewallpaper.R;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's tab strip, drawn with native graphics and read pixel by pixel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class TabStripTest {
    /** TabIndicatorView's default indicator colour. */
    private static final int INDICATOR = -13388315;

    private static Bitmap draw(TabIndicatorView strip) {
        // The bitmap takes the strip's laid-out size, so this only works after layout;
        // createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888);
        strip.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int centre(View tab) {
        // Integer midpoint of the tab's bounds in the strip's coordinates, which are the
        // coordinates of the strip's bitmap; for example left 0 and right 181 give column 90.
        return (tab.getLeft() + tab.getRight()) / 2;
    }

    /** Rows of the indicator's colour in column x (the bottom border, blended over it, is not counted). */
    private static int thickness(Bitmap bitmap, int x) {
        int rows = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            if (bitmap.getPixel(x, y) == INDICATOR) rows++;
        }
        return rows;
    }

    /** Draws the screen frame after frame as the clock runs, which drives the pager's settling scroll. */
    private static void frames(View screen, int count) {
        // One offscreen canvas is reused for every frame, because only the drawing passes matter
        // here and the pixels are thrown away.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            screen.draw(canvas);
            // Each frame advances the looper clock by 16 ms, so 60 frames give the pager about a
            // second to animate.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void indicatorFollowsThePages() {
        // setup() takes the activity through create, start, resume and visible, so the views are
        // laid out and have real bounds.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SmartTabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The tab layout's first child is the strip, and its children are the tab views in order.
        TabIndicatorView strip = (TabIndicatorView) tabs.getChildAt(0);
        View first = strip.getChildAt(0);
        View second = strip.getChildAt(1);

        // At first: under the first tab only
        Bitmap rest = draw(strip);
        // The rest thickness is kept as the reference for the half-way stage and the final stage.
        int restThickness = thickness(rest, centre(first));
        assertTrue(restThickness > 0);
        assertEquals(0, thickness(rest, centre(second)));

        // Half-way, dragged as a finger would: across part of both tabs, thinner than at rest
        assertTrue(pager.beginFakeDrag());
        // Dragging left by half the pager's width leaves page 0 half scrolled off, so the strip
        // should report position 0 with an offset near 0.5.
        pager.fakeDragBy(-pager.getWidth() / 2f);
        assertEquals(0, strip.position);
        assertEquals(0.5f, strip.positionOffset, 0.01f);
        Bitmap mid = draw(strip);
        // The first tab's right edge is the column where the two tabs meet, which the indicator
        // must cross mid-drag.
        int boundary = first.getRight();
        int midThickness = thickness(mid, boundary);
        assertTrue(midThickness > 0);
        // Sampling a quarter tab either side of the seam shows the indicator covers part of each
        // tab, not just the boundary column.
        assertTrue(thickness(mid, boundary - first.getWidth() / 4) > 0);
        assertTrue(thickness(mid, boundary + second.getWidth() / 4) > 0);
        assertTrue(midThickness + " < " + restThickness, midThickness < restThickness);
        pager.endFakeDrag();
        // Jumping back without animation and idling the looper leaves the pager and strip at rest
        // on page 0 before the tap.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();

        // A tap on the second tab moves the pager to page 2 and the indicator under that tab
        second.performClick();
        // The pager's settling scroll is advanced while the screen draws, so the decor view is
        // redrawn for 60 frames of 16 ms to let the scroll finish.
        frames(activity.getWindow().getDecorView(), 60);
        assertEquals(1, pager.getCurrentItem());
        Bitmap moved = draw(strip);
        assertEquals(0, thickness(moved, centre(first)));
        // Matching the rest thickness shows the indicator has settled wholly under the second tab
        // instead of being thinned across both.
        assertEquals(restThickness, thickness(moved, centre(second)));
    }
}
