/*
 * Supplies the two tabs of the main screen: a theme list at position 0 and a settings page at
 * position 1.
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.MainActivity;

import app.setup.SettingFragment;
import app.setup.ThemeFragment;

public class ThemePagerAdapter extends FragmentPagerAdapter {
    public ThemePagerAdapter(MainActivity activity, FragmentManager fm) {

        super(fm);
    }

    @Override
    public int getCount() {
        // Always 2, matching the two titles getPageTitle() returns.
        return 2;
    }

    @Override

    public CharSequence getPageTitle(int pos) {
        // Positions other than 0 and 1 have no title and return null.
        if (pos == 0) {
            return "Theme";
        } else if (pos == 1) {
            return "Setting";
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call; every position other than 0 yields
        // SettingFragment.
        if (position == 0) {
            return new ThemeFragment();
        }
        return new SettingFragment();
    }
}
