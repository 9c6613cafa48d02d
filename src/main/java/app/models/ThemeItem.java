/*
 * Plain data holder for one theme: animation speed and size, colours, border shape, background,
 * and the notch, hole and infility cutout settings. Every field is public and is set once by the
 * constructor. It implements Serializable, so the whole item can be written as one object, for
 * example as an Intent extra.
 */
package app.models;

import java.io.Serializable;

/**
 * One edge-lighting theme, as a row of the Themes table holds it.
 */
public class ThemeItem implements Serializable {
    public int id;
    public String title;
    public int speed;
    public int size;
    public int top;
    public int bottom;
    /**
     * The constructor keeps the caller's array itself rather than a copy, so later changes to that
     * array also show in this item.
     */
    public int[] colors;
    public String shape;
    public int background;
    public String backgroundColor;
    public String backgroundLink;
    public int notchTop;
    public int notchBottom;
    public int notchHeight;
    public int notchRadiusBottom;
    public int notchRadiusTop;
    /**
     * Whether the notch is on. The notch sizes above are kept even when this is false.
     */
    public boolean checkNotch;
    public int holeX;
    public int holeY;
    /**
     * holeRadius pairs with holeRadiusY. This class has no field named holeRadiusX.
     */
    public int holeRadius;
    public int holeRadiusY;
    public int holeCorner;
    /**
     * A String rather than an enum, so any value can be stored, including one no drawing code
     * knows.
     */
    public String holeSharp;
    public int infilityWidth;
    public int infilityHeight;
    public int infilityRadius;
    public int infilityRadiusB;
    public String infilitySharp;

    /**
     * The long parameter list mixes ints, Strings and a boolean. notchRadiusBottom comes before
     * notchRadiusTop, and the infility radii come as infilityRadius then infilityRadiusB. Callers
     * must keep this exact order, because swapped ints of the same type still compile.
     */
    public ThemeItem(int id, String title, int speed, int size, int top, int bottom, int[] colors,
                     String shape, int background, String backgroundColor, String backgroundLink,
                     int notchTop, int notchBottom, int notchHeight, int notchRadiusBottom,
                     int notchRadiusTop, boolean checkNotch, int holeX, int holeY, int holeRadius,
                     int holeRadiusY, int holeCorner, String holeSharp, int infilityWidth,
                     int infilityHeight, int infilityRadius, int infilityRadiusB,
                     String infilitySharp) {
        this.id = id;
        this.title = title;
        this.speed = speed;
        this.size = size;
        this.top = top;
        this.bottom = bottom;
        this.colors = colors;
        this.shape = shape;
        this.background = background;
        this.backgroundColor = backgroundColor;
        this.backgroundLink = backgroundLink;
        this.notchTop = notchTop;
        this.notchBottom = notchBottom;
        this.notchHeight = notchHeight;
        this.notchRadiusBottom = notchRadiusBottom;
        this.notchRadiusTop = notchRadiusTop;
        this.checkNotch = checkNotch;
        this.holeX = holeX;
        this.holeY = holeY;
        this.holeRadius = holeRadius;
        this.holeRadiusY = holeRadiusY;
        this.holeCorner = holeCorner;
        this.holeSharp = holeSharp;
        this.infilityWidth = infilityWidth;
        this.infilityHeight = infilityHeight;
        this.infilityRadius = infilityRadius;
        this.infilityRadiusB = infilityRadiusB;
        this.infilitySharp = infilitySharp;
    }
}
