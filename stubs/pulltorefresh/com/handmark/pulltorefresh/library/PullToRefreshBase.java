/*
 * Stand-in for the app's own fork of PullToRefresh (com.handmark.pulltorefresh.library
 * .PullToRefreshBase), which no registry serves as classes.
 * A vertical LinearLayout wrapping the real refreshable view that the subclass creates (layout
 * children go into that view when it is a ViewGroup, as in the library). Draws no header or
 * footer. Refreshing is started by setRefreshing(...) or by a vertical drag: down from the top
 * of the content (PULL_FROM_START) or up from its bottom (PULL_FROM_END), as the mode allows, by
 * more than a sixth of the view's height. Starting calls OnRefreshListener.onRefresh, else
 * OnRefreshListener2.onPullDownToRefresh / onPullUpToRefresh; setRefreshing(true) and setRefreshing()
 * call it on the next main-looper turn (after the library's scroll), setRefreshing(false) at once.
 * onRefreshComplete() ends it. While refreshing, a new start is ignored.
 * IFirstAutoLoadListener (the fork's addition): called once, posted, after the first layout.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private IFirstAutoLoadListener mFirstAutoLoadListener;
    private boolean mLaidOut;
    private boolean mFirstAutoLoadDone;

    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private Mode mDragMode;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mRefreshableView, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Creates the wrapped view (called from the constructor). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the content is scrolled to its top, so a pull down may start. */
    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    /** Whether the content is scrolled to its end, so a pull up may start. */
    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        if (mode != null && mode != mMode) {
            mMode = mode;
            mCurrentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
        }
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final void setFirstAutoLoadListener(IFirstAutoLoadListener listener) {
        mFirstAutoLoadListener = listener;
        if (mLaidOut) {
            postFirstAutoLoad();
        }
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!mRefreshing) {
            mCurrentMode = mMode != Mode.BOTH ? mMode : Mode.PULL_FROM_START;
            startRefreshing(doScroll);
        }
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mLaidOut) {
            mLaidOut = true;
            postFirstAutoLoad();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing && !mDragging) {
                    float dy = event.getY() - mDownY;
                    if (dy > mTouchSlop && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                        mDragging = true;
                        mDragMode = Mode.PULL_FROM_START;
                    } else if (dy < -mTouchSlop && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                        mDragging = true;
                        mDragMode = Mode.PULL_FROM_END;
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragging) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                mDragging = false;
                float dy = event.getY() - mDownY;
                float needed = Math.max(getHeight() / 6f, mTouchSlop * 2f);
                boolean far = mDragMode == Mode.PULL_FROM_START ? dy >= needed : -dy >= needed;
                if (far && !mRefreshing) {
                    mCurrentMode = mDragMode;
                    startRefreshing(false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing(boolean posted) {
        mRefreshing = true;
        if (posted) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callRefreshListener();
                }
            });
        } else {
            callRefreshListener();
        }
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void postFirstAutoLoad() {
        if (mFirstAutoLoadDone || mFirstAutoLoadListener == null) {
            return;
        }
        mFirstAutoLoadDone = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mFirstAutoLoadListener != null) {
                    mFirstAutoLoadListener.onFirstAutoLoad();
                }
            }
        });
    }
}
