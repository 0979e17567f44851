/*
 * ImageView that draws its picture through three matrices: baseMatrix fits the drawable centered
 * in the view, zoomMatrix holds the user's pinch scale and drag offset in view pixels, and
 * drawMatrix is base followed by zoom and is what gets drawn. Pinch events go through a
 * ScaleGestureDetector whose callback updates zoom and zoomMatrix, while one-finger moves pan only
 * when zoomed in. Any new drawable or size change calls resetZoom, which rebuilds the fit and
 * drops the user's zoom, and every change ends in applyMatrix.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture fits the view and can be zoomed with two fingers (1x to 4x) and
 * dragged while zoomed.
 */
public class PinchImageView extends ImageView {

    /**
     * Upper bound of zoom; the lower bound 1 is hard-coded in onScale and applyMatrix.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Total scale held in zoomMatrix, kept between 1 and MAX_SCALE so it can clamp each new pinch
     * step.
     */
    private float zoom = 1f;
    /**
     * Last touch point, used to turn each move event into a drag offset.
     */
    private float lastX;
    private float lastY;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is required, otherwise setImageMatrix has no effect on drawing.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the total rather than the step: at zoom 3.5 with factor 1.4 the product
                // 4.9 becomes 4, so the step applied is 4 / 3.5, about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, zoom * factor));
                factor = target / zoom;
                zoom = target;
                // Scales around the fingers' focus point so the spot between them stays under
                // them.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // the super constructor sets android:src before the matrices are made
        if (zoomMatrix != null) {
            resetZoom();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size invalidates the old fit, so base is rebuilt and the user's zoom is dropped.
        resetZoom();
    }

    private void resetZoom() {
        zoom = 1f;
        zoomMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        // Before layout the size is 0, and drawables without an intrinsic size report -1; in those
        // cases baseMatrix stays identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        // At zoom 1 any leftover pan is cleared, so the picture snaps back to its fitted, centered
        // place.
        if (zoom <= 1f) {
            zoomMatrix.reset();
        }
        drawMatrix.set(baseMatrix);
        // postConcat applies zoom after base, so zoom focus points and drag offsets are in view
        // pixels, not image pixels.
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below reflects the current pinch.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only when zoomed in, outside a pinch and with one finger, so the second
                // finger's movement during a pinch is never taken as a drag.
                if (zoom > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                // Updated on every move, even when nothing was panned, so the next drag starts
                // from the current point without a jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Consumes every event and never calls super, so the view's click and long-click listeners
        // do not fire.
        return true;
    }
}
