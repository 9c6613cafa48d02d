/*
 * Holds the attribute id array that TabIndicatorView passes to obtainStyledAttributes when it
 * reads its XML attributes.
 */
package app.tabs;

public final class IndicatorAttrs {
    /**
     * TabIndicatorView reads values by their position in this array (15 for the indicator color,
     * 21 for its thickness), so entries must keep their order. They are ascending, which
     * obtainStyledAttributes expects.
     */
    public static final int[] indicatorAttrs = new int[]{
            2130903913,
            2130903914,
            2130903915,
            2130903916,
            2130903917,
            2130903918,
            2130903919,
            2130903920,
            2130903921,
            2130903922,
            2130903923,
            2130903924,
            2130903925,
            2130903926,
            2130903927,
            2130903928,
            2130903929,
            2130903930,
            2130903931,
            2130903932,
            2130903933,
            2130903934,
            2130903935,
            2130903936,
            2130903937,
            2130903938,
            2130903939,
            2130903940,
            2130903941
    };
}
