package app.listeners;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.MainActivity;

/**
 * Two-page adapter for MainActivity.
 */
public class ThemePagerAdapter extends b.n.b.k0 {
    public ThemePagerAdapter(MainActivity activity, b.n.b.c0 fm) {

        super(fm);
    }

    @Override
    public int c() {
        // Always 2, matching the two titles d() returns.
        return 2;
    }

    @Override

    public CharSequence d(int pos) {
        if (pos == 0) {
            return "Theme";
        } else if (pos == 1) {
            return "Setting";
        }
        // Any position other than 0 or 1 has no title.
        return null;
    }
}
