/*
 * Strategy objects for tab-indicator motion. The two ready instances, SMART and LINEAR, each map a
 * scroll offset to a left-edge fraction, a right-edge fraction and a thickness factor.
 */
package app.tabs;

/**
 * How the indicator moves from one tab to the next while the pages scroll. Each method takes the
 * scroll offset, a fraction from 0 to 1 of the way toward the next tab. The edge values are the
 * fraction of the way each edge has moved; the thickness scales the indicator's height.
 */
public abstract class IndicatorEasing {

    /**
     * The leading edge runs ahead and the trailing edge follows late, so the indicator stretches
     * across both tabs mid-way and thins as it stretches. At rest (offset 0 or 1) the thickness is
     * 1. For example, at offset 0.5 the edges stand at about 0.016 and 0.984 and the thickness is
     * about 0.5.
     */
    public static final IndicatorEasing SMART = new IndicatorEasing() {
        // Higher values hold the trailing edge back longer.
        private static final float FACTOR = 3.0f;

        // With FACTOR 3 the exponent is 6. Offset 0.25 gives 0.25^6, about 0.0002, so the left
        // edge has barely moved.
        @Override
        public float getLeftEdge(float offset) {
            // Accelerates: slow at first, fast at the end
            return (float) Math.pow(offset, 2.0f * FACTOR);
        }

        // At offset 0.25, 1 - 0.75^6 is about 0.822, so the right edge is already most of the way
        // across.
        @Override
        public float getRightEdge(float offset) {
            // Decelerates: fast at first, slow at the end
            return 1.0f - (float) Math.pow(1.0f - offset, 2.0f * FACTOR);
        }

        @Override
        public float getThickness(float offset) {
            // A wider edge gap makes a larger denominator. At offset 0.25 it is about 1.82, giving
            // a thickness of about 0.55. The gap peaks near 0.97 at offset 0.5, so the thickness
            // never drops below about 0.51.
            return 1.0f / (getRightEdge(offset) - getLeftEdge(offset) + 1.0f);
        }
    };

    /**
     * Both edges move with the offset, at full thickness throughout.
     */
    public static final IndicatorEasing LINEAR = new IndicatorEasing() {
        @Override
        public float getLeftEdge(float offset) {
            // Offset 0.3 puts both edges at 0.3, so the indicator slides without stretching.
            return offset;
        }

        @Override
        public float getRightEdge(float offset) {
            return offset;
        }

        @Override
        public float getThickness(float offset) {
            return 1.0f;
        }
    };

    public abstract float getLeftEdge(float offset);

    public abstract float getRightEdge(float offset);

    public abstract float getThickness(float offset);
}
