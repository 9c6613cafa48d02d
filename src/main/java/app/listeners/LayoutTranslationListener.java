/*
 * Moves the layout vertically on each animation frame by applying the animator's current value as
 * translationY.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public final class LayoutTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    public final LinearLayout layout;

    public LayoutTranslationListener(LinearLayout linearLayout) {
        this.layout = linearLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast fails.
        this.layout.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
