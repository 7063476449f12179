package com.hikvision.ivms87a0.widget.pulltozoomlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.hikvision.ivms87a0.R;

/**
 * Base of the pull-to-zoom views: a scrollable root whose header grows while the root, scrolled
 * to its top, is pulled down. The pull distance is reported while pulling; on release the listener
 * learns whether the pull went past the refresh distance, and the header shrinks back.
 * Layout attributes: zoomView, headerView (layouts of the header's picture and of what lies on
 * it), contentView (layout below the header) and isHeaderParallax.
 */
public abstract class PullToZoomBase<T extends View> extends LinearLayout implements IPullToZoom<T> {

    /** Pull distance in pixels from which a release means "refresh". */
    protected static final int REFRESH_DISTANCE = 490;
    private static final float FRICTION = 2.0f;

    protected T mRootView;
    protected View mHeaderView;
    protected View mZoomView;
    protected View mContentView;

    private boolean isZoomEnabled = true;
    private boolean isParallax = true;
    private boolean isZooming = false;
    private boolean isHideHeader = false;
    private boolean isRefreshing = false;

    private final int mTouchSlop;
    private boolean mIsBeingDragged = false;
    private float mInitialMotionY;
    private float mLastMotionY;
    private int mPullDistance;

    private onPullRefreshLsn onPullRefreshLsn;

    public PullToZoomBase(Context context) {
        this(context, null);
    }

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRootView = createRootView(context, attrs);
        if (attrs != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToZoomView);
            int zoomViewResId = a.getResourceId(R.styleable.PullToZoomView_zoomView, 0);
            if (zoomViewResId > 0) {
                mZoomView = inflater.inflate(zoomViewResId, null, false);
            }
            int headerViewResId = a.getResourceId(R.styleable.PullToZoomView_headerView, 0);
            if (headerViewResId > 0) {
                mHeaderView = inflater.inflate(headerViewResId, null, false);
            }
            int contentViewResId = a.getResourceId(R.styleable.PullToZoomView_contentView, 0);
            if (contentViewResId > 0) {
                mContentView = inflater.inflate(contentViewResId, null, false);
            }
            isParallax = a.getBoolean(R.styleable.PullToZoomView_isHeaderParallax, true);
            handleStyledAttributes(a);
            a.recycle();
        }
        addView(mRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the scrolling view that holds the header and the content.
     */
    protected abstract T createRootView(Context context, AttributeSet attrs);

    /**
     * Whether the root is scrolled to its very top, so a downward pull zooms.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Grows the header by the (negative) value: 0 restores its normal height.
     */
    protected abstract void pullHeaderToZoom(int newScrollValue);

    public void setOnPullRefreshLsn(onPullRefreshLsn onPullRefreshLsn) {
        this.onPullRefreshLsn = onPullRefreshLsn;
    }

    /**
     * Ends a refresh started by a release; the next pull can start another.
     */
    public void requestRefreshComplete() {
        isRefreshing = false;
    }

    @Override
    public T getPullRootView() {
        return mRootView;
    }

    @Override
    public View getZoomView() {
        return mZoomView;
    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public boolean isPullToZoomEnabled() {
        return isZoomEnabled;
    }

    @Override
    public boolean isZooming() {
        return isZooming;
    }

    @Override
    public boolean isParallax() {
        return isParallax;
    }

    @Override
    public boolean isHideHeader() {
        return isHideHeader;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToZoomEnabled() || isHideHeader()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullStart()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mIsBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPullStart()) {
                    float diff = event.getY() - mLastMotionY;
                    if (diff > mTouchSlop) {
                        mLastMotionY = event.getY();
                        mIsBeingDragged = true;
                    }
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToZoomEnabled() || isHideHeader()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullStart()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    isZooming = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (isZooming()) {
                        release();
                        isZooming = false;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void pullEvent() {
        int newScrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        pullHeaderToZoom(newScrollValue);
        mPullDistance = Math.round(Math.max(mLastMotionY - mInitialMotionY, 0));
        if (onPullRefreshLsn != null && !isRefreshing) {
            onPullRefreshLsn.onPulling(mPullDistance);
        }
    }

    /**
     * While a refresh runs, pulls only zoom: nothing is reported until requestRefreshComplete.
     */
    private void release() {
        if (!isRefreshing) {
            boolean refresh = mPullDistance >= REFRESH_DISTANCE;
            isRefreshing = refresh;
            if (onPullRefreshLsn != null) {
                onPullRefreshLsn.onRelease(refresh);
            }
        }
        mPullDistance = 0;
        smoothScrollToTop();
    }

    /**
     * Shrinks the header back to its normal height over 200 ms.
     */
    protected void smoothScrollToTop() {
        final int start = currentZoomValue();
        final long startTime = SystemClock.uptimeMillis();
        final DecelerateInterpolator interpolator = new DecelerateInterpolator(2f);
        post(new Runnable() {
            @Override
            public void run() {
                float t = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / 200f);
                pullHeaderToZoom(Math.round(start * (1f - interpolator.getInterpolation(t))));
                if (t < 1f) {
                    postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * The header growth currently applied, as passed to pullHeaderToZoom (0 or negative).
     */
    protected abstract int currentZoomValue();

    public interface onPullRefreshLsn {
        /**
         * @param value pull distance in pixels
         */
        void onPulling(int value);

        /**
         * @param isRefresh whether the pull went past the refresh distance
         */
        void onRelease(boolean isRefresh);
    }
}
