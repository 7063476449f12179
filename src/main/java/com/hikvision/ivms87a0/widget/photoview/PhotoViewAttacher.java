/*
 * Shows a picture through two matrices. baseMatrix fits it into the view, and suppMatrix holds the
 * user's zoom and pan. The ImageView is drawn with base followed by supp. Touches go to two
 * detectors: a platform GestureDetector for single and double taps, and ScaleDragDetector for
 * pinches and one-finger drags. Those call back into onScale and onDrag, which change suppMatrix.
 * After each change, checkAndDisplayMatrix corrects the pan and pushes the combined matrix to the
 * view.
 */
package com.hikvision.ivms87a0.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.hikvision.ivms87a0.widget.photoview.gesrures.GestureDetector;
import com.hikvision.ivms87a0.widget.photoview.gesrures.OnGestureListener;

/**
 * Makes an ImageView zoomable: the picture is fitted to the view, then pinched (1x up to the
 * maximum scale), dragged while zoomed, and double-tapped to zoom in or back out. A single tap on
 * the picture reports where on the picture it landed (0..1 on each axis); a tap beside it reports
 * the view coordinates.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener {

    /**
     * A suppMatrix scale of 1 means the fitted size. Zooming out stops there.
     */
    private static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final float DEFAULT_MAX_SCALE = 3.0f;

    private final ImageView imageView;
    /**
     * Each matrix's job is set out in the overview. drawMatrix is a reused buffer for their
     * product.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch array for Matrix.getValues.
     */
    private final float[] values = new float[9];
    private float maxScale = DEFAULT_MAX_SCALE;
    private final GestureDetector scaleDragDetector;
    private final android.view.GestureDetector tapDetector;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // Replaces any touch listener already set on the view.
        imageView.setOnTouchListener(this);
        scaleDragDetector = new ScaleDragDetector(imageView);
        scaleDragDetector.setOnGestureListener(this);
        tapDetector = new android.view.GestureDetector(imageView.getContext(),
                new android.view.GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // Called only once the platform detector is sure no second tap is coming.
                        onSingleTap(e.getX(), e.getY());
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // A double tap toggles: when zoomed, it goes back to the fit. At the fit,
                        // it zooms around the tapped point to 2×, or to maxScale if that is lower.
                        // maxScale 3 gives 2×, and maxScale 1.5 gives 1.5×.
                        if (getScale() > DEFAULT_MIN_SCALE) {
                            suppMatrix.reset();
                        } else {
                            float target = Math.min(maxScale, 2f);
                            suppMatrix.postScale(target, target, e.getX(), e.getY());
                        }
                        checkAndDisplayMatrix();
                        return true;
                    }
                });
        // The view usually has no size yet at this point, so the base stays identity until a later
        // update() runs.
        update();
    }

    public void setMaximumScale(float maximumScale) {
        // Values under 1 become 1. For example, 0.5 becomes 1, which turns off pinch and
        // double-tap zoom.
        this.maxScale = Math.max(DEFAULT_MIN_SCALE, maximumScale);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    /**
     * Fits the current picture to the view again and drops any zoom; called when the picture or
     * the view size changes.
     */
    public void update() {
        // setImageMatrix only takes effect with the MATRIX scale type.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Drawable d = imageView.getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // With no drawable, an empty content area, or no intrinsic size, baseMatrix stays
        // identity.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // CENTER keeps the aspect ratio and centres the picture. A 2000×1000 picture in a
            // 1000×1000 area is scaled by 0.5 to 1000×500 and moved down 250.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        imageView.setImageMatrix(getDrawMatrix());
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies supp after base, so zoom and pan work in view coordinates.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // Only the x scale is read. Every scale in this class uses equal factors on both axes, so
        // it stands for both.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Returns the shared displayRect, which the next call overwrites. It is null when there is no
     * drawable.
     */
    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the picture covering the view where it is larger than the view, and centred where it
     * is smaller.
     */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float dx = 0, dy = 0;
            if (rect.height() <= vh) {
                // Example: content height 1000 and picture height 500 at top 100 gives dy = 250 −
                // 100 = 150, which centres the picture. A taller picture with top 50 gets dy =
                // −50, so no gap is left above it.
                dy = (vh - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            // The correction goes into suppMatrix, so it stays part of the user's pan.
            suppMatrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(getDrawMatrix());
    }

    private void onSingleTap(float x, float y) {
        RectF rect = getDisplayRect();
        // A tap on the picture goes only to the photo listener. With width 1000 and left 0, a tap
        // at x = 250 reports 0.25.
        if (photoTapListener != null && rect != null && rect.contains(x, y)) {
            photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            return;
        }
        if (viewTapListener != null) {
            viewTapListener.onViewTap(imageView, x, y);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        // Decided once per gesture, at the first touch. It uses the zoom in effect at that moment.
        if (event.getAction() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // While zoomed the picture keeps the drag; otherwise a pager around it may page.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > DEFAULT_MIN_SCALE);
        }
        tapDetector.onTouchEvent(event);
        scaleDragDetector.onTouchEvent(event);
        // Claiming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Dragging does nothing at the fitted size or during a pinch.
        if (scaleDragDetector.isScaling() || getScale() <= DEFAULT_MIN_SCALE) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // Flings are not animated; the picture stays where the drag left it.
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // The target scale is clamped, then turned back into a relative factor. At scale 2.5 with
        // pinch factor 1.5, 3.75 is cut to 3 when maxScale is 3, so the factor applied is 3 / 2.5
        // = 1.2.
        float target = Math.max(DEFAULT_MIN_SCALE, Math.min(maxScale, scale * scaleFactor));
        float factor = target / scale;
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkAndDisplayMatrix();
    }

    /**
     * Pinch and one-finger drag recogniser feeding an OnGestureListener.
     */
    private static class ScaleDragDetector implements GestureDetector {
        private final ScaleGestureDetector scaleDetector;
        private OnGestureListener listener;
        /**
         * Last seen touch position. Each drag step reports the movement since it.
         */
        private float lastX, lastY;
        private boolean dragging;

        ScaleDragDetector(View view) {
            scaleDetector = new ScaleGestureDetector(view.getContext(),
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            float factor = detector.getScaleFactor();
                            // Invalid factors are dropped before they can reach the matrix.
                            if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                                return false;
                            }
                            if (listener != null) {
                                listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                            }
                            return true;
                        }
                    });
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Fed first, so isInProgress() already reflects this event in the checks below.
            scaleDetector.onTouchEvent(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getX();
                    lastY = ev.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = ev.getX();
                    float y = ev.getY();
                    // A drag needs exactly one finger and no pinch in progress.
                    if (ev.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                        dragging = true;
                        if (listener != null) {
                            listener.onDrag(x - lastX, y - lastY);
                        }
                    }
                    // Updated on every move, including pinch moves, so the first drag step after a
                    // pinch does not jump.
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // The remaining finger continues the drag from where it is.
                    int remaining = ev.getActionIndex() == 0 && ev.getPointerCount() > 1 ? 1 : 0;
                    lastX = ev.getX(remaining);
                    lastY = ev.getY(remaining);
                    break;
            }
            return true;
        }

        @Override
        public boolean isScaling() {
            return scaleDetector.isInProgress();
        }

        @Override
        public boolean isDragging() {
            return dragging;
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            this.listener = listener;
        }
    }

    public interface OnPhotoTapListener {
        /**
         * @param x where on the picture, 0 (left) to 1 (right)
         * @param y where on the picture, 0 (top) to 1 (bottom)
         */
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
