/*
 * Stand-in for Android Image Cropper's CropImageView: the library is not served here. An
 * ImageView that holds the picked bitmap, frames the crop region when the overlay is shown, and
 * crops the largest centred region of the bitmap in the fixed aspect ratio.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Extends ImageView, while the library's CropImageView is a FrameLayout holding an image view and
 * a separate overlay view.
 */
public class CropImageView extends ImageView {

    /** The crop overlay, named as the callers reach it. */
    public final CropOverlay d = new CropOverlay();

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2.0f * getResources().getDisplayMetrics().density);
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        d.fixAspectRatio = fixAspectRatio;
        invalidate();
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        d.show = showCropOverlay;
        invalidate();
    }

    /** The crop region of the held bitmap, or null when no bitmap has been set. */
    public Bitmap getCroppedImage() {
        Bitmap bitmap = heldBitmap();
        if (bitmap == null) {
            return null;
        }
        // The crop window here is fixed; in the library the user can drag and resize it, and this
        // call crops that window.
        Rect r = d.cropRect(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private Bitmap heldBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * Draws only a white frame; the library's overlay also shades the area outside it, draws
     * corner handles and can show guidelines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = heldBitmap();
        if (d.show && bitmap != null) {
            frame.set(d.cropRect(bitmap.getWidth(), bitmap.getHeight()));
            getImageMatrix().mapRect(frame);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, framePaint);
        }
    }

    public class CropOverlay {
        private int aspectRatioX = 1;
        private int aspectRatioY = 1;
        private boolean fixAspectRatio;
        private boolean show = true;

        public void setAspectRatioX(int aspectRatioX) {
            this.aspectRatioX = aspectRatioX;
            invalidate();
        }

        public void setAspectRatioY(int aspectRatioY) {
            this.aspectRatioY = aspectRatioY;
            invalidate();
        }

        /**
         * The whole image when the ratio is free; otherwise the largest region of that ratio,
         * centred. For example, 1000x1000 at 9:16 gives 562x1000 starting at x 219.
         */
        Rect cropRect(int width, int height) {
            if (!fixAspectRatio) {
                return new Rect(0, 0, width, height);
            }
            int w = width;
            int h = (int) ((long) width * aspectRatioY / aspectRatioX);
            if (h > height) {
                h = height;
                w = (int) ((long) height * aspectRatioX / aspectRatioY);
            }
            int left = (width - w) / 2;
            int top = (height - h) / 2;
            return new Rect(left, top, left + w, top + h);
        }
    }
}
