/*
 * Builds the pager by hand. The inflated root and its ViewPager go into a PagerBinding, and the
 * binding's root becomes the content. An adapter returns a new storage step for position 0 and an
 * overlay step for any other position, and showPage lets those steps move the pager.
 */
package com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seltatix.edge.border.lighting.livewallpaper.R;

import app.setup.OverlayPermissionFragment;
import app.setup.StoragePermissionFragment;
import app.ui.binding.PagerBinding;

/**
 * Two onboarding steps in a pager: the storage permission, then the overlay permission.
 */
public class OnBoardingActivity extends AppCompatActivity {
    public PagerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so setContentView(View) lays the root out to fill the window.
        RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_on_boarding, null, false);
        binding = new PagerBinding(root, root.findViewById(R.id.viewPager));
        setContentView(binding.rootView);
        // The adapter calls getItem only when the fragment manager holds no fragment for that page
        // yet.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new StoragePermissionFragment();
                }
                return new OverlayPermissionFragment();
            }
        });
    }

    /**
     * Moves the pager to the given step.
     */
    public void showPage(int page) {
        binding.viewPager.setCurrentItem(page);
    }
}
