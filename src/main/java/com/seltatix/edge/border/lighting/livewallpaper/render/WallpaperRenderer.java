/*
 * Keeps all drawing settings as fields and turns the outline ones into one cached Path, band,
 * rebuilt only after a setter or resize marks it changed. Each draw paints the background,
 * rebuilds the band if it is marked, rotates the shared sweep gradient about the surface centre
 * and advances angle. It then strokes the band or stamps pictures along it. Nothing but the
 * background appears until resize, setColors and a positive setSize have all been called.
 */
package com.seltatix.edge.border.lighting.livewallpaper.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.SweepGradient;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the edge light: the background bitmap over the whole surface, then a band {@code size}
 * pixels wide along the four edges (following the notch, the infinity dip and a ring round the
 * camera hole), coloured by a sweep gradient of the theme's colours that turns by {@code speed}
 * degrees each frame. With a pattern bitmap the band is a row of that picture in the same colours.
 * Used by the live wallpaper, the overlay and every preview.
 */
public class WallpaperRenderer {

    /**
     * Stretched to the whole surface without keeping its aspect ratio; null draws no background.
     */
    public Bitmap backgroundBitmap;

    private int width;
    private int height;
    private int speed;
    /**
     * Band width in pixels; also the stroke width and each pattern picture's side.
     */
    private int size;
    /**
     * Corner radii of the screen's top and bottom corners; the middle line uses them less half a
     * band.
     */
    private int top;
    private int bottom;
    private Bitmap pattern;

    private boolean checkNotch;
    private int notchTop;
    private int notchBottom;
    private int notchHeight;
    private int notchRadiusTop;
    private int notchRadiusBottom;

    /**
     * Only "circle" and "round" draw a ring; any other value, like this default, draws none.
     */
    private String holeShape = "No";
    private int holeX;
    private int holeY;
    private int holeRadiusX;
    private int holeRadiusY;
    private int holeCorner;

    /**
     * Only "infilityU" and "infilityV" make a dip, and only while the notch is off.
     */
    private String infinityShape = "No";
    private int infinityWidth;
    private int infinityHeight;
    private int infinityRadiusTop;
    private int infinityRadiusBottom;

    private float angle;
    private SweepGradient gradient;
    private final Path band = new Path();
    /**
     * Starts true so the first draw builds the path; draw clears it after each rebuild.
     */
    private boolean bandChanged = true;
    private final Rect surface = new Rect();
    private final Matrix gradientMatrix = new Matrix();
    private final Matrix patternMatrix = new Matrix();
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fills the layer with the gradient, keeping it only where the pattern pictures already have
     * pixels.
     */
    private final Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final float[] position = new float[2];
    private final float[] tangent = new float[2];

    public WallpaperRenderer(Context context) {
        // A stroke lies half on each side of the path, which is why buildBand insets by size / 2.
        bandPaint.setStyle(Paint.Style.STROKE);
        // The pattern layer keeps its pictures' shapes and takes the gradient's colours.
        tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public void resize(int w, int h) {
        width = w;
        height = h;
        surface.set(0, 0, w, h);
        bandChanged = true;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setSize(int size) {
        this.size = size;
        // A wider stroke needs a deeper inset, so the band is rebuilt too.
        bandPaint.setStrokeWidth(size);
        bandChanged = true;
    }

    public void setTopBottom(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
        bandChanged = true;
    }

    /** The colours run round the centre of the surface in the order given. */
    public void setColors(int[] colors) {
        // Centred at the origin so draw's local matrix can turn it and then move the centre to the
        // middle of the surface. Null positions spread the colours evenly, and a sweep gradient
        // needs at least two colours.
        gradient = new SweepGradient(0, 0, colors, null);
        bandPaint.setShader(gradient);
        // Both paints share one shader, so one matrix update per frame turns both.
        tintPaint.setShader(gradient);
    }

    public void setHole(String shape, int x, int y, int radiusX, int radiusY, int corner) {
        holeShape = shape;
        holeX = x;
        holeY = y;
        holeRadiusX = radiusX;
        holeRadiusY = radiusY;
        holeCorner = corner;
        bandChanged = true;
    }

    public void setInfinity(String shape, int width, int height, int radiusTop, int radiusBottom) {
        infinityShape = shape;
        infinityWidth = width;
        infinityHeight = height;
        infinityRadiusTop = radiusTop;
        infinityRadiusBottom = radiusBottom;
        bandChanged = true;
    }

    public void setNotch(boolean check, int top, int bottom, int height, int radiusTop, int radiusBottom) {
        checkNotch = check;
        notchTop = top;
        notchBottom = bottom;
        notchHeight = height;
        notchRadiusTop = radiusTop;
        notchRadiusBottom = radiusBottom;
        bandChanged = true;
    }

    /** A null pattern (the "line" shape) draws the plain band. */
    public void setShape(String shape, Bitmap pattern) {
        // Takes effect on the next draw without rebuilding the band.
        this.pattern = pattern;
    }

    public void draw(Canvas canvas) {
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, null, surface, bitmapPaint);
        }
        // A size of 0, no colours or an unsized surface leaves only the background drawn.
        if (gradient == null || size <= 0 || width <= 0 || height <= 0) return;
        if (bandChanged) {
            buildBand();
            bandChanged = false;
        }
        // Rotate about the origin first, then translate, so the gradient's centre lands
        // mid-surface; the other order would swing the centre round the origin.
        gradientMatrix.setRotate(angle);
        gradientMatrix.postTranslate(width / 2f, height / 2f);
        gradient.setLocalMatrix(gradientMatrix);
        // Advanced after the matrix is set, so this frame used the old angle; speed 5 from 355
        // gives (355 + 5) % 360 = 0.
        angle = (angle + speed) % 360;
        if (pattern == null) {
            canvas.drawPath(band, bandPaint);
        } else {
            // The offscreen layer keeps SRC_IN off the background. The pictures go in, the
            // gradient fill keeps only their pixels, and restoring puts the result on top.
            int layer = canvas.saveLayer(0, 0, width, height, null);
            drawPattern(canvas);
            canvas.drawPaint(tintPaint);
            canvas.restoreToCount(layer);
        }
    }

    /** Places the picture, band-wide and turned along the band, every one and a half widths. */
    private void drawPattern(Canvas canvas) {
        // Each picture is scaled to size by size pixels, whatever its own aspect.
        float scaleX = (float) size / pattern.getWidth();
        float scaleY = (float) size / pattern.getHeight();
        PathMeasure measure = new PathMeasure(band, false);
        // do/while because the measure starts on the first contour; nextContour moves on to the
        // hole ring when there is one.
        do {
            float length = measure.getLength();
            // At least one picture per contour. Size 40 on a 2000-pixel outline gives 2000 / 60 =
            // 33 pictures, spaced 2000 / 33, about 60.6 apart.
            int count = Math.max(1, (int) (length / (size * 1.5f)));
            float spacing = length / count;
            for (int i = 0; i < count; i++) {
                // Half a spacing in, so the pictures sit centred in equal slots and none lands on
                // the seam.
                measure.getPosTan(spacing * (i + 0.5f), position, tangent);
                // Applied in order: scale to band size, centre on the origin, turn to the
                // tangent's direction, then move to the point on the path.
                patternMatrix.setScale(scaleX, scaleY);
                patternMatrix.postTranslate(-size / 2f, -size / 2f);
                patternMatrix.postRotate((float) Math.toDegrees(Math.atan2(tangent[1], tangent[0])));
                patternMatrix.postTranslate(position[0], position[1]);
                canvas.drawBitmap(pattern, patternMatrix, bitmapPaint);
            }
        } while (measure.nextContour());
    }

    /**
     * The band is stroked along its middle line, half a band inside the edges: one outline round
     * the screen (with the notch or the infinity dip in the top edge) and one round the hole.
     */
    private void buildBand() {
        band.reset();
        // Corners are placed on the middle line: a 40-pixel band on a 1080-wide screen runs from x
        // 20 to x 1060.
        float inset = size / 2f;
        float left = inset;
        float right = width - inset;
        float upper = inset;
        float lower = height - inset;
        float centre = width / 2f;
        List<float[]> corners = new ArrayList<>();
        // Each entry is {x, y, radius}. The outline runs from the top-left across the top, through
        // any cutout, down the right side and back along the bottom.
        corners.add(new float[]{left, upper, top - inset});
        if (checkNotch) {
            // notchTop and notchBottom are half-widths at the edge and at the notch's foot, and
            // notchHeight is its depth. Points move half a band away from the notch so the band's
            // edge runs along it.
            corners.add(new float[]{centre - notchTop - inset, upper, notchRadiusTop});
            corners.add(new float[]{centre - notchBottom - inset, notchHeight + inset, notchRadiusBottom + inset});
            corners.add(new float[]{centre + notchBottom + inset, notchHeight + inset, notchRadiusBottom + inset});
            corners.add(new float[]{centre + notchTop + inset, upper, notchRadiusTop});
        } else if ("infilityU".equals(infinityShape) || "infilityV".equals(infinityShape)) {
            float half = infinityWidth / 2f + inset;
            float dip = infinityHeight + inset;
            corners.add(new float[]{centre - half, upper, infinityRadiusTop});
            if ("infilityU".equals(infinityShape)) {
                // The bottom of the U is a half circle across its width.
                corners.add(new float[]{centre - half, dip, half});
                // Both bottom corners ask for radius half, which addRoundedOutline caps at half
                // the shorter side beside each one. For example, half 100 on a dip 80 deep gives
                // min(100, 80 / 2) = 40.
                corners.add(new float[]{centre + half, dip, half});
            } else {
                // The V has one bottom corner at the centre, rounded by infinityRadiusBottom.
                corners.add(new float[]{centre, dip, infinityRadiusBottom});
            }
            corners.add(new float[]{centre + half, upper, infinityRadiusTop});
        }
        // Outer corners use top and bottom less half a band, so the band's outer edge keeps about
        // the stored radius. A radius under half a band makes this negative, and the cut clamps it
        // to 0.
        corners.add(new float[]{right, upper, top - inset});
        corners.add(new float[]{right, lower, bottom - inset});
        corners.add(new float[]{left, lower, bottom - inset});
        addRoundedOutline(corners);

        // The ring grows by half a band so the band's inner edge lies on the hole; a circle uses
        // holeRadiusX only.
        if ("circle".equals(holeShape)) {
            band.addCircle(holeX, holeY, holeRadiusX + inset, Path.Direction.CW);
        } else if ("round".equals(holeShape)) {
            band.addRoundRect(holeX - holeRadiusX - inset, holeY - holeRadiusY - inset,
                    holeX + holeRadiusX + inset, holeY + holeRadiusY + inset,
                    holeCorner + inset, holeCorner + inset, Path.Direction.CW);
        }
    }

    /**
     * Adds a closed outline through the corners {x, y, radius}; each corner is cut back by its
     * radius (at most half of either side) and bent round with a curve.
     */
    private void addRoundedOutline(List<float[]> corners) {
        int n = corners.size();
        for (int k = 0; k < n; k++) {
            float[] p = corners.get(k);
            float[] before = corners.get((k + n - 1) % n);
            float[] after = corners.get((k + 1) % n);
            float toBefore = (float) Math.hypot(before[0] - p[0], before[1] - p[1]);
            float toAfter = (float) Math.hypot(after[0] - p[0], after[1] - p[1]);
            // cut is the radius, held between 0 and half the shorter neighbouring side so adjacent
            // curves never overlap. Radius 60 with sides 100 and 400 gives 50.
            float cut = Math.max(0, Math.min(p[2], Math.min(toBefore, toAfter) / 2));
            // Two corners at one point give a zero side; the fraction is then 0 rather than a
            // division by zero.
            float partBefore = toBefore == 0 ? 0 : cut / toBefore;
            float partAfter = toAfter == 0 ? 0 : cut / toAfter;
            float startX = p[0] + (before[0] - p[0]) * partBefore;
            float startY = p[1] + (before[1] - p[1]) * partBefore;
            // The first cut point starts the contour; close() later joins the last curve's end
            // back to it.
            if (k == 0) {
                band.moveTo(startX, startY);
            } else {
                band.lineTo(startX, startY);
            }
            band.quadTo(p[0], p[1], p[0] + (after[0] - p[0]) * partAfter, p[1] + (after[1] - p[1]) * partAfter);
        }
        band.close();
    }
}
