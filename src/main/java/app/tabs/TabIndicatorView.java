/*
 * A horizontal tab strip container that paints a selection indicator under or over its child tab
 * views, plus optional top and bottom borders and dividers between tabs. The constructor reads
 * every style attribute once into final fields and builds a default TabColors from them.
 * drawIndicator then runs on each frame and reads position and positionOffset, which it never
 * assigns itself, to place the indicator between the current tab and the next one. drawIndicator
 * is called from onDraw, which runs beneath the children, or from dispatchDraw, which runs over
 * them, as drawOverChildren selects. Colors come from tabColorizer when it is set, otherwise from
 * defaultColorizer.
 */
package app.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.views.ViewUtils;

public class TabIndicatorView extends LinearLayout {
    /**
     * Built in the constructor from the color attributes and used whenever tabColorizer is null.
     */
    public final TabColors defaultColorizer;
    /**
     * Overrides defaultColorizer when non-null. It must be a TabColors, because both indicator and
     * divider drawing cast it to that class.
     */
    public SmartTabLayout.TabColorizer tabColorizer;

    public final Paint indicatorPaint;
    /**
     * A value above 0 draws a rounded rectangle with this radius; otherwise a plain rectangle is
     * drawn.
     */
    public final float indicatorCornerRadius;
    /**
     * Indicator thickness in pixels. A value of 0 or less turns the indicator off, and the value
     * also fixes its vertical center for top and bottom gravity.
     */
    public final int indicatorHeight;
    /**
     * Taken from getLayoutDimension. -1 (match_parent) spans the whole tab, 0 hides the indicator,
     * and any other value gives a fixed width centered on the tab.
     */
    public final int indicatorWidth;
    /**
     * 1 places the indicator at the top, 2 at the vertical center, and any other value at the
     * bottom.
     */
    public final int indicatorGravity;
    /**
     * Supplies the per-edge progress and the thickness scale while the strip scrolls between two
     * tabs.
     */
    @SuppressWarnings("CanBeFinal")
    public IndicatorEasing interpolator;

    /**
     * A height of 0 or less skips the top border. Its default is 0.
     */
    public final int topBorderHeight;
    public final int topBorderColor;
    /**
     * A height of 0 or less skips the bottom border. Its default is 2dp.
     */
    public final int bottomBorderHeight;
    public final int bottomBorderColor;
    /**
     * Shared by both borders. Each draw call sets its color first.
     */
    public final Paint borderPaint;

    /**
     * Divider stroke width in pixels. A value of 0 or less skips all dividers.
     */
    public final int dividerWidth;
    /**
     * Fraction of the strip height that each divider covers, clamped to the range 0..1 when
     * drawing.
     */
    public final float dividerHeightRatio;
    public final Paint dividerPaint;
    public final boolean fillTabs;
    /**
     * Passed to ViewUtils.getStart and getEnd when measuring the indicator span, but not when
     * placing dividers.
     */
    public final boolean indicatorWithoutPadding;
    /**
     * When true, borders are painted before the indicator, so the indicator covers them. Otherwise
     * they are painted after it, on top.
     */
    public final boolean drawBordersFirst;

    // Draw the decoration on top of the tab views instead of beneath them
    public final boolean drawOverChildren;

    /**
     * Reused on every draw instead of being allocated each frame.
     */
    public final RectF indicatorRect = new RectF();

    public int scrollState;
    /**
     * Index of the selected child. It is assumed to be a valid child index whenever there are
     * children.
     */
    public int position;
    /**
     * Fraction of the way from position toward position + 1. Only values above 0 trigger color
     * blending and edge movement.
     */
    public float positionOffset;

    /**
     * Only the context goes to super. The attrs are used solely for the styled-attribute lookup
     * below.
     */
    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context);
        // A ViewGroup skips onDraw by default, so without this the indicator would never be drawn
        // beneath the children.
        setWillNotDraw(false);
        int indicatorThickness;
        float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        // The theme foreground color becomes the base of the default border and divider colors,
        // with the alpha replaced.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        int themeForegroundColor = outValue.data;

        // The 8dp default is converted to pixels. At density 2.0 it becomes 16 px.
        indicatorThickness = (int) (8.0f * density);
        int defaultIndicatorColor = -13388315;
        float defaultCornerRadius = 0.0f * density;
        // The default corner radius is 0, so the top border defaults to a height of 0 and stays
        // off unless it is styled.
        int defaultOverlineThickness = (int) defaultCornerRadius;
        // Alpha 38 out of 255 gives a faint version of the foreground color. The dividers use 32.
        int defaultOverlineColor = withAlpha(themeForegroundColor, (byte) 38);
        int defaultUnderlineColor = withAlpha(themeForegroundColor, (byte) 38);
        int defaultUnderlineThickness = (int) (2.0f * density);
        float dividerThickness = density * 1.0f;
        int defaultDividerColor = withAlpha(themeForegroundColor, (byte) 32);

        // Each index read below is a position in IndicatorAttrs.indicatorAttrs, not an attribute
        // id.
        TypedArray array = context.obtainStyledAttributes(attrs, IndicatorAttrs.indicatorAttrs);
        boolean indicatorAlwaysInCenter = array.getBoolean(14, false);
        boolean indicatorWithoutPadding = array.getBoolean(23, false);
        boolean drawBordersFirst = array.getBoolean(19, false);
        int indicatorInterpolation = array.getInt(20, 0);
        int indicatorGravity = array.getInt(18, 0);
        int indicatorColor = array.getColor(15, defaultIndicatorColor);
        int indicatorColorsResId = array.getResourceId(16, -1);
        indicatorThickness = array.getDimensionPixelSize(21, indicatorThickness);
        // The default of -1 makes the indicator span the full tab width.
        int indicatorWidth = array.getLayoutDimension(22, -1);
        float cornerRadius = array.getDimension(17, defaultCornerRadius);
        int overlineColor = array.getColor(24, defaultOverlineColor);
        int overlineThickness = array.getDimensionPixelSize(25, defaultOverlineThickness);
        int underlineColor = array.getColor(27, defaultUnderlineColor);
        int underlineThickness = array.getDimensionPixelSize(28, defaultUnderlineThickness);
        int dividerColor = array.getColor(10, defaultDividerColor);
        int dividerColorsResId = array.getResourceId(11, -1);
        int dividerWidth = array.getDimensionPixelSize(12, (int) dividerThickness);
        boolean drawDecorationAfterTab = array.getBoolean(13, false);
        // Recycling happens only after the last read, because the TypedArray must not be used once
        // it is recycled.
        array.recycle();

        // A color-array resource, when one is given, replaces the single color. -1 marks the
        // absence of a resource, and the array then holds one entry.
        int[] indicatorColors = indicatorColorsResId == -1
                ? new int[]{indicatorColor}
                : getResources().getIntArray(indicatorColorsResId);
        int[] dividerColors = dividerColorsResId == -1
                ? new int[]{dividerColor}
                : getResources().getIntArray(dividerColorsResId);
        TabColors _indicatorColor = new TabColors();
        this.defaultColorizer = _indicatorColor;
        this.defaultColorizer.indicatorColors = indicatorColors;
        this.defaultColorizer.dividerColors = dividerColors;
        this.topBorderHeight = overlineThickness;
        this.topBorderColor = overlineColor;
        this.bottomBorderHeight = underlineThickness;
        this.bottomBorderColor = underlineColor;
        this.borderPaint = new Paint(1);
        this.fillTabs = indicatorAlwaysInCenter;
        this.indicatorWithoutPadding = indicatorWithoutPadding;
        this.drawBordersFirst = drawBordersFirst;
        this.indicatorHeight = indicatorThickness;
        this.indicatorWidth = indicatorWidth;
        this.indicatorPaint = new Paint(1);
        this.indicatorCornerRadius = cornerRadius;
        this.indicatorGravity = indicatorGravity;
        this.dividerHeightRatio = 0.5f;
        this.dividerPaint = new Paint(1);
        // The stroke width is set once here. Only the color changes per divider while drawing.
        this.dividerPaint.setStrokeWidth((float) dividerWidth);
        this.dividerWidth = dividerWidth;
        this.drawOverChildren = drawDecorationAfterTab;
        IndicatorEasing indicatorEasingObject;
        // An interpolation value of 0 maps to SMART and 1 maps to LINEAR. Any other value throws,
        // so a bad attribute fails while the view is being constructed.
        switch (indicatorInterpolation) {
            case 0:
                indicatorEasingObject = IndicatorEasing.SMART;
                break;
            case 1:
                indicatorEasingObject = IndicatorEasing.LINEAR;
                break;
            default:
                throw new IllegalArgumentException("Unknown id: " + indicatorInterpolation);
        }

        this.interpolator = indicatorEasingObject;
    }

    /**
     * Drawing order is: borders (when drawBordersFirst), then the indicator, then borders
     * (otherwise), then dividers. Dividers therefore always end up above everything else this
     * method paints.
     */
    public final void drawIndicator(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        int childCount = getChildCount();
        SmartTabLayout.TabColorizer tabColorizer = this.tabColorizer;
        if (tabColorizer == null) {
            tabColorizer = this.defaultColorizer;
        }
        // Layout direction is read once and applies both to the current tab's bounds and to the
        // next tab's bounds.
        boolean isLayoutRTL = ViewUtils.isLayoutRtl(this);
        if (this.drawBordersFirst) {
            drawTopBorder(canvas, 0, width);
            drawBottomBorder(canvas, 0, width, height);
        }
        // With no children the indicator is skipped, but borders and dividers still run.
        if (childCount > 0) {
            View selectedTitle = getChildAt(this.position);
            int left = ViewUtils.getStart(selectedTitle, this.indicatorWithoutPadding);
            int right = ViewUtils.getEnd(selectedTitle, this.indicatorWithoutPadding);
            // In right-to-left layout the values from getStart and getEnd are swapped before any
            // interpolation.
            if (isLayoutRTL) {
                int temp = left;
                left = right;
                right = temp;
            }

            TabColors tabColors = (TabColors) tabColorizer;
            // Colors cycle by modulo. With 3 colors, position 4 uses index 1.
            int color = tabColors.indicatorColors[this.position % tabColors.indicatorColors.length];
            float indicatorThickness = this.indicatorHeight;

            // Movement happens only while offset is above 0 and a next tab exists. The last tab
            // never blends.
            if (this.positionOffset > 0.0F && this.position < this.getChildCount() - 1) {
                // Blend toward the next tab's indicator color while scrolling
                int nextColor = tabColors.indicatorColors[(this.position + 1) % tabColors.indicatorColors.length];
                if (color != nextColor) {
                    float f = this.positionOffset;
                    // Each RGB channel is blended linearly. With f = 0.25, a red of 200 and a next
                    // red of 0, the result is 0 * 0.25 + 200 * 0.75 = 150. Color.rgb yields an
                    // opaque color, so the input alpha is dropped.
                    float red = (float) Color.red(nextColor) * f + (float) Color.red(color) * (1.0F - f);
                    float green = (float) Color.green(nextColor) * f + (float) Color.green(color) * (1.0F - f);
                    float blue = (float) Color.blue(nextColor) * f + (float) Color.blue(color) * (1.0F - f);
                    color = Color.rgb((int) red, (int) green, (int) blue);
                }

                // The two edges get separate progress values, so the indicator can stretch and
                // shrink while it moves.
                float leftEdge = this.interpolator.getLeftEdge(this.positionOffset);
                float rightEdge = this.interpolator.getRightEdge(this.positionOffset);
                float thicknessScale = this.interpolator.getThickness(this.positionOffset);
                View nextTitle_ = this.getChildAt(this.position + 1);
                int nextLeft = ViewUtils.getStart(nextTitle_, this.indicatorWithoutPadding);
                int nextRight = ViewUtils.getEnd(nextTitle_, this.indicatorWithoutPadding);
                if (isLayoutRTL) {
                    // In right-to-left layout, leftEdge drives the right bound toward nextLeft,
                    // and rightEdge drives the left bound toward nextRight.
                    right = (int) ((float) right * (1.0F - leftEdge) + (float) nextLeft * leftEdge);
                    left = (int) ((float) left * (1.0F - rightEdge) + (float) nextRight * rightEdge);
                } else {
                    // Each edge moves linearly toward the matching edge of the next tab. With left
                    // 100, nextLeft 300 and leftEdge 0.5, left becomes 200.
                    left = (int) ((float) left * (1.0F - leftEdge) + (float) nextLeft * leftEdge);
                    right = (int) ((float) right * (1.0F - rightEdge) + (float) nextRight * rightEdge);
                }

                // Only the drawn thickness is scaled. centerY still uses indicatorHeight, so the
                // indicator shrinks around a fixed center.
                indicatorThickness *= thicknessScale;
            }

            // The check uses the unscaled height, so a scaled thickness near zero still draws.
            if (this.indicatorHeight > 0 && this.indicatorWidth != 0) {
                float centerY;
                switch (this.indicatorGravity) {
                    case 1:
                        centerY = (float) this.indicatorHeight / 2.0F;
                        break;
                    case 2:
                        centerY = (float) height / 2.0F;
                        break;
                    default:
                        centerY = (float) height - (float) this.indicatorHeight / 2.0F;
                }

                // Top and bottom are placed symmetrically around centerY using the possibly scaled
                // thickness.
                float top = centerY - indicatorThickness / 2.0F;
                float bottom = centerY + indicatorThickness / 2.0F;
                this.indicatorPaint.setColor(color);
                if (this.indicatorWidth == -1) {
                    this.indicatorRect.set((float) left, top, (float) right, bottom);
                } else {
                    // The inset centers a fixed width within the tab span. For a span of 100..300
                    // and a width of 80, inset is 60 and the rect spans 160..240. A width larger
                    // than the span gives a negative inset, and the rect then extends past the
                    // tab.
                    float inset = (Math.abs(left - right) - this.indicatorWidth) / 2.0F;
                    this.indicatorRect.set((float) left + inset, top, (float) right - inset, bottom);
                }

                if (this.indicatorCornerRadius > 0.0F) {
                    canvas.drawRoundRect(this.indicatorRect, this.indicatorCornerRadius, this.indicatorCornerRadius, this.indicatorPaint);
                } else {
                    canvas.drawRect(this.indicatorRect, this.indicatorPaint);
                }
            }
        }

        // Borders painted here cover the indicator wherever the two overlap.
        if (!this.drawBordersFirst) {
            this.drawTopBorder(canvas, 0, width);
            this.drawBottomBorder(canvas, 0, this.getWidth(), height);
        }

        if (this.dividerWidth > 0) {
            // The ratio is clamped to 0..1 and applied to the height. At a height of 48 with 0.5,
            // dividerHeight is 24, placed from 12 to 36.
            int dividerHeight = (int) (Math.min(Math.max(0.0F, this.dividerHeightRatio), 1.0F) * (float) height);
            SmartTabLayout.TabColorizer colorizer = this.tabColorizer;
            SmartTabLayout.TabColorizer dividerColorizer = colorizer == null ? this.defaultColorizer : colorizer;
            int dividerTop = (height - dividerHeight) / 2;
            int dividerBottom = dividerTop + dividerHeight;
            boolean rtl = ViewUtils.isLayoutRtl(this);

            // There are childCount - 1 dividers, one after each tab except the last.
            for (int i = 0; i < childCount - 1; ++i) {
                View tab = this.getChildAt(i);
                // Each divider sits at the tab's end edge, moved by the tab's end margin: to the
                // right in left-to-right layout and to the left in right-to-left.
                int x = ViewUtils.getEnd(tab, false);
                int width_ = ViewUtils.getMarginEnd(tab);
                int dividerX = rtl ? x - width_ : x + width_;
                int[] dividerColors = ((TabColors) dividerColorizer).dividerColors;
                // Divider colors cycle by the gap index, just as indicator colors cycle by
                // position.
                this.dividerPaint.setColor(dividerColors[i % dividerColors.length]);
                canvas.drawLine((float) dividerX, (float) dividerTop, (float) dividerX, (float) dividerBottom, this.dividerPaint);
            }
        }

    }

    /**
     * Keeps the RGB channels of the color and replaces only its alpha. The alpha is a signed byte,
     * so callers here pass values below 128.
     */
    public static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The top border is drawn from y = 0 down to its height across the given horizontal range.
     */
    public final void drawTopBorder(Canvas canvas, int left, int right) {
        if (this.topBorderHeight > 0) {
            this.borderPaint.setColor(this.topBorderColor);
            canvas.drawRect((float) left, 0.0F, (float) right, (float) this.topBorderHeight, this.borderPaint);
        }

    }

    /**
     * The bottom border is anchored to the given height rather than to getHeight.
     */
    public final void drawBottomBorder(Canvas canvas, int left, int right, int height) {
        if (this.bottomBorderHeight > 0) {
            this.borderPaint.setColor(this.bottomBorderColor);
            canvas.drawRect((float) left, (float) (height - this.bottomBorderHeight), (float) right, (float) height, this.borderPaint);
        }

    }

    /**
     * Both arrays must be non-null and non-empty, because drawing indexes them modulo their
     * length.
     */
    public static class TabColors implements SmartTabLayout.TabColorizer {
        public int[] indicatorColors;
        public int[] dividerColors;

        public TabColors() {
        }
    }

    /**
     * Children are drawn first, so an indicator drawn here appears over the tab views.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.drawOverChildren) {
            this.drawIndicator(canvas);
        }

    }

    /**
     * onDraw runs before the children are dispatched, so an indicator drawn here sits beneath the
     * tab views.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (!this.drawOverChildren) {
            this.drawIndicator(canvas);
        }

    }
}
