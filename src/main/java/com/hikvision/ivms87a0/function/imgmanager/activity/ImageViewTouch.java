package com.hikvision.ivms87a0.function.imgmanager.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放、拖动的图片控件。
 * The displayed matrix is a base matrix that fits the bitmap into the view times a user
 * matrix that holds zoom and pan; getScale() is the zoom of the user matrix (1 = fitted).
 */
public class ImageViewTouch extends ImageView {

    /**
     * The bitmap being shown.
     */
    public static class DisplayedBitmap {
        private Bitmap bitmap;

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private static final int ANIMATION_MS = 300;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];

    public final DisplayedBitmap mBitmapDisplayed = new DisplayedBitmap();
    /**
     * Scale of the base matrix: below 1 when the bitmap is larger than the view.
     */
    public float mBaseZoom = 1f;
    public float mMinZoom = 1f;
    public float mMaxZoom = 3f;

    public ImageViewTouch(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && mBitmapDisplayed.bitmap != null) {
            setBaseMatrix(mBitmapDisplayed.bitmap);
            setImageMatrix(getImageViewMatrix());
        }
    }

    /**
     * Shows the bitmap fitted to the view; resetSupp also drops any zoom and pan.
     */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        super.setImageBitmap(bitmap);
        mBitmapDisplayed.bitmap = bitmap;
        if (resetSupp) {
            mSuppMatrix.reset();
        }
        if (bitmap != null) {
            setBaseMatrix(bitmap);
        } else {
            mBaseMatrix.reset();
            mBaseZoom = 1f;
        }
        setImageMatrix(getImageViewMatrix());
    }

    private void setBaseMatrix(Bitmap bitmap) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        mBaseMatrix.reset();
        if (viewWidth <= 0 || viewHeight <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            mBaseZoom = 1f;
            return;
        }
        float scale = Math.min(Math.min(viewWidth / bitmap.getWidth(), 3f), Math.min(viewHeight / bitmap.getHeight(), 3f));
        mBaseZoom = scale;
        mBaseMatrix.postScale(scale, scale);
        mBaseMatrix.postTranslate((viewWidth - bitmap.getWidth() * scale) / 2f,
                (viewHeight - bitmap.getHeight() * scale) / 2f);
    }

    public Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    public void panBy(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Moves the picture so that it is centred where it is smaller than the view and leaves no
     * gap at an edge where it is larger.
     */
    public void center(boolean horizontal, boolean vertical) {
        Bitmap bitmap = mBitmapDisplayed.bitmap;
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageViewMatrix().mapRect(rect);
        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (rect.height() < viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (rect.width() < viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        panBy(deltaX, deltaY);
    }

    /**
     * Zooms about the view centre, within mMinZoom..mMaxZoom, and re-centres.
     */
    public void zoomTo(float scale) {
        zoomToPoint(scale, getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * Zooms about (centerX, centerY) to the given scale, within mMinZoom..mMaxZoom, and then
     * re-centres; the change is animated.
     */
    public void zoomToPoint(float scale, final float centerX, final float centerY) {
        float target = Math.max(mMinZoom, Math.min(scale, mMaxZoom));
        final float from = getScale();
        final float delta = target - from;
        final long start = SystemClock.uptimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) ANIMATION_MS);
                zoomToNoCenter(from + delta * t, centerX, centerY);
                if (t < 1f) {
                    post(this);
                } else {
                    center(true, true);
                }
            }
        });
    }

    /**
     * Sets the zoom about (centerX, centerY) with no limits and no re-centring.
     */
    public void zoomToNoCenter(float scale, float centerX, float centerY) {
        float current = getScale();
        if (current == 0f || scale <= 0f) {
            return;
        }
        float deltaScale = scale / current;
        mSuppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Sets the zoom to exactly this value about (centerX, centerY).
     */
    public void zoomToNoCenterValue(float scale, float centerX, float centerY) {
        zoomToNoCenter(scale, centerX, centerY);
    }

    /**
     * Animates the zoom from fromScale to toScale about (centerX, centerY).
     */
    public void zoomToNoCenterWithAni(final float fromScale, float toScale, final float centerX, final float centerY) {
        final float delta = toScale - fromScale;
        final long start = SystemClock.uptimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) ANIMATION_MS);
                zoomToNoCenter(fromScale + delta * t, centerX, centerY);
                if (t < 1f) {
                    post(this);
                }
            }
        });
    }
}
