/*
 * Stand-in for SmartTabLayout: the served library builds its own tab strip and cannot host the
 * project's app.tabs.TabIndicatorView, so this horizontal strip holds one TabIndicatorView with a
 * tab per page title of the ViewPager, keeps the strip's position and offset in step with the
 * pages as they scroll, and selects a page when its tab is tapped.
 */
package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.tabs.TabIndicatorView;

public class SmartTabLayout extends HorizontalScrollView {

    /** TabIndicatorView reads its own TabColors through this type. */
    public interface TabColorizer {
    }

    private final TabIndicatorView tabStrip;

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabIndicatorView(context, attrs);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Reads the pager's adapter without a check, while the library skips setup when the pager or
     * its adapter is null. There is also no setOnPageChangeListener to forward page events to a
     * caller.
     */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setAllCaps(true);
            tab.setPadding(padding, padding, padding, padding);
            int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        tabStrip.position = viewPager.getCurrentItem();
        tabStrip.positionOffset = 0.0f;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.position = position;
                tabStrip.positionOffset = positionOffset;
                tabStrip.invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // A jump made without scrolling (no drag, no smooth scroll) still moves the
                // indicator.
                if (tabStrip.scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    tabStrip.position = position;
                    tabStrip.positionOffset = 0.0f;
                    tabStrip.invalidate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabStrip.scrollState = state;
            }
        });
        tabStrip.invalidate();
    }
}
