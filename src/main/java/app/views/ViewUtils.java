/*
 * Static helpers for the geometry of a laid-out view that respect right-to-left layout: its start
 * and end edges, with or without padding, in its parent's coordinates, and its end margin.
 */
package app.views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Start and end edges of a child in its parent's coordinates, in the layout direction of the
 * child: in RTL the start is the right edge.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Uses getLayoutDirection, the view's resolved direction, rather than the direction it was set
     * to.
     */
    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * With withoutPadding the start padding is left out, giving where the content starts.
     */
    public static int getStart(View view, boolean withoutPadding) {
        // Example: left 10, right 110, start padding 8. LTR gives 10, or 18 with withoutPadding;
        // RTL gives 110, or 102.
        if (isLayoutRtl(view)) {
            return withoutPadding ? view.getRight() - view.getPaddingStart() : view.getRight();
        }
        return withoutPadding ? view.getLeft() + view.getPaddingStart() : view.getLeft();
    }

    /**
     * With withoutPadding the end padding is left out, giving where the content ends.
     */
    public static int getEnd(View view, boolean withoutPadding) {
        // Same view with end padding 4: LTR gives 110, or 106 with withoutPadding; RTL gives 10,
        // or 14.
        if (isLayoutRtl(view)) {
            return withoutPadding ? view.getLeft() + view.getPaddingEnd() : view.getLeft();
        }
        return withoutPadding ? view.getRight() - view.getPaddingEnd() : view.getRight();
    }

    /**
     * 0 when the view's layout params carry no margins.
     */
    public static int getMarginEnd(View view) {
        // MarginLayoutParams.getMarginEnd follows the layout direction, so in RTL it returns the
        // left-side margin.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) params).getMarginEnd() : 0;
    }
}
