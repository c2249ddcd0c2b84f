/*
 * ImageView driven by a Matrix. It fits the drawable to the view, then applies pinch scale,
 * double-tap scale and drag to the same matrix. fitScale is the base scale: pinch is kept between
 * it and four times it, and double-tap and drag check against it. The gesture detectors see every
 * touch event.
 */
package com.jalbevik.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放图片：双指缩放、双击放大/还原、放大后拖动，单击回调 OnImageTouchedListener，长按触发 OnLongClickListener
 */
public class ZoomableImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private Matrix matrix = new Matrix();
    /**
     * Scale at which the whole image fits; recomputed by each fitImage call.
     */
    private float fitScale = 1f;
    private OnImageTouchedListener listener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the new scale to between fitScale and fitScale * MAX_ZOOM. With fitScale
                // 0.5, current scale 1.8 and factor 1.2, 2.16 is capped at 2.0, so the post-scale
                // ratio is 2.0 / 1.8.
                float target = Math.max(fitScale, Math.min(scale * detector.getScaleFactor(), fitScale * MAX_ZOOM));
                matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onImageTouched();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1% margin absorbs float error, so a fitted image counts as not zoomed.
                if (getScale() > fitScale * 1.01f) {
                    fitImage();
                } else {
                    // Doubles around the tap point. This branch runs only at about fit scale, so
                    // the result stays near 2 × fitScale, below MAX_ZOOM.
                    matrix.postScale(2f, 2f, e.getX(), e.getY());
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > fitScale * 1.01f) {
                    // Scroll distances are old position minus new, so they are negated to move the
                    // image with the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Hands long presses to the standard View long-click listener.
                performLongClick();
            }
        });
    }

    public void setOnImageTouchedListener(OnImageTouchedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Only bitmaps set through this method are refitted here; onSizeChanged refits whatever
        // drawable is present.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** 图片按比例居中完整显示 */
    private void fitImage() {
        Drawable d = getDrawable();
        // Skips the fit when there is no drawable, the view is not yet laid out, or the drawable
        // has no intrinsic width, as with color drawables.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // The smaller axis ratio keeps the whole image visible. A 2160x1080 image in a 1080x1920
        // view gives min(0.5, 1.78) = 0.5.
        fitScale = Math.min(getWidth() / (float) dw, getHeight() / (float) dh);
        matrix.setScale(fitScale, fitScale);
        // Centers the scaled image: in that example it is 1080x540, moved down by (1920 - 540) / 2
        // = 690.
        matrix.postTranslate((getWidth() - dw * fitScale) / 2, (getHeight() - dh * fitScale) / 2);
        setImageMatrix(matrix);
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Reads only the X scale, which works because every operation here scales both axes
        // equally and nothing rotates.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the whole gesture stream coming to this view.
        return true;
    }
}
