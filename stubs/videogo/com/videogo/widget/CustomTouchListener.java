// Stand-in for the camera-cloud open SDK's com.videogo.widget.CustomTouchListener: the touch handler of a
// play window. A tap calls onSingleClick (a second tap soon after: onDoubleClick); two fingers zoom
// the picture (onZoom, onZoomChange with the view's rectangle and the enlarged picture's
// rectangle) up to the scale given to setSacaleRect; one finger moves an enlarged picture (onDrag,
// onZoomChange); onEnd closes each gesture. canZoom/canDrag let the app refuse.
package com.videogo.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class CustomTouchListener implements View.OnTouchListener {
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    public static final int DRAG_LEFT = 0;
    public static final int DRAG_RIGHT = 1;
    public static final int DRAG_UP = 2;
    public static final int DRAG_DOWN = 3;
    private static final float TAP_SLOP = 10f;

    private float mMaxScale = 1f;
    private final CustomRect mViewRect = new CustomRect();
    private final CustomRect mCurRect = new CustomRect();
    private float mRate = 1f;
    private int mMode;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private float mStartDistance;
    private float mStartRate;
    private boolean mMoved;
    private long mLastTapTime = -1;

    public abstract boolean canZoom(float scale);

    public abstract boolean canDrag(int direction);

    public abstract void onZoom(float scale);

    public abstract void onZoomChange(float scale, CustomRect oRect, CustomRect curRect);

    public abstract void onDrag(int direction, float distance, float rate);

    public abstract void onEnd(int mode);

    public abstract void onSingleClick();

    public abstract void onDoubleClick(MotionEvent event);

    /** The largest scale and the view's rectangle; resets the zoom. */
    public void setSacaleRect(float maxScale, int left, int top, int right, int bottom) {
        mMaxScale = Math.max(1f, maxScale);
        mViewRect.setValue(left, top, right, bottom);
        mCurRect.setValue(left, top, right, bottom);
        mRate = 1f;
    }

    private static float distance(MotionEvent e) {
        float dx = e.getX(0) - e.getX(1);
        float dy = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Keeps the enlarged picture covering the whole view. */
    private void setCurRect(float left, float top, float width, float height) {
        left = Math.min(mViewRect.getLeft(), Math.max(mViewRect.getRight() - width, left));
        top = Math.min(mViewRect.getTop(), Math.max(mViewRect.getBottom() - height, top));
        mCurRect.setValue(left, top, left + width, top + height);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMode = MODE_DRAG;
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mMoved = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    mMode = MODE_ZOOM;
                    mStartDistance = distance(event);
                    mStartRate = mRate;
                    mMoved = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > TAP_SLOP || Math.abs(event.getY() - mDownY) > TAP_SLOP) {
                    mMoved = true;
                }
                if (mMode == MODE_ZOOM && event.getPointerCount() >= 2 && mStartDistance > 0) {
                    float rate = Math.max(1f, Math.min(mMaxScale, mStartRate * distance(event) / mStartDistance));
                    if (rate != mRate && canZoom(rate)) {
                        CustomRect old = new CustomRect(mCurRect.getLeft(), mCurRect.getTop(),
                                mCurRect.getRight(), mCurRect.getBottom());
                        float w = (mViewRect.getRight() - mViewRect.getLeft()) * rate;
                        float h = (mViewRect.getBottom() - mViewRect.getTop()) * rate;
                        float cx = (mViewRect.getLeft() + mViewRect.getRight()) / 2f;
                        float cy = (mViewRect.getTop() + mViewRect.getBottom()) / 2f;
                        setCurRect(cx - w / 2f, cy - h / 2f, w, h);
                        mRate = rate;
                        onZoom(rate);
                        onZoomChange(rate, mViewRect, mCurRect);
                    }
                } else if (mMode == MODE_DRAG && mMoved && mRate > 1f) {
                    float dx = event.getX() - mLastX;
                    float dy = event.getY() - mLastY;
                    int direction = Math.abs(dx) >= Math.abs(dy)
                            ? (dx > 0 ? DRAG_RIGHT : DRAG_LEFT) : (dy > 0 ? DRAG_DOWN : DRAG_UP);
                    if (canDrag(direction)) {
                        setCurRect(mCurRect.getLeft() + dx, mCurRect.getTop() + dy,
                                mCurRect.getRight() - mCurRect.getLeft(), mCurRect.getBottom() - mCurRect.getTop());
                        onDrag(direction, Math.abs(dx) >= Math.abs(dy) ? dx : dy, mRate);
                        onZoomChange(mRate, mViewRect, mCurRect);
                    }
                }
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    long now = event.getEventTime();
                    if (mLastTapTime >= 0 && now - mLastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        mLastTapTime = -1;
                        onDoubleClick(event);
                    } else {
                        mLastTapTime = now;
                        onSingleClick();
                    }
                }
                onEnd(mMode);
                mMode = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                onEnd(mMode);
                mMode = 0;
                return true;
            default:
                return true;
        }
    }
}
