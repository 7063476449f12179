/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
 * no registry serves.
 * A ViewGroup (a FrameLayout) holding its content child; draws no header or footer.
 * autoRefresh() enters the refreshing state and calls OnRefreshListener.onRefresh on the next
 * main-looper turn (the library calls it after its opening animation); it returns false and does
 * nothing while a refresh or load-more is running. A vertical drag down from the top of the
 * content, by more than a sixth of the layout's height, does the same; a drag up from the bottom
 * calls OnLoadMoreListener.onLoadMore when load-more is enabled (as in the library, setting a
 * load-more listener enables it unless setEnableLoadMore was called). finishRefresh /
 * finishLoadMore end the state, after the given delay in milliseconds.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mRefreshing;
    private boolean mLoading;

    private final int mTouchSlop;
    private float mDownY;
    private int mDrag; // 0 none, 1 down (refresh), -1 up (load more)

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        if (delayed <= 0) {
            mRefreshing = false;
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshing = false;
                }
            }, delayed);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        if (delayed <= 0) {
            mLoading = false;
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLoading = false;
                }
            }, delayed);
        }
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == 0 && !mRefreshing && !mLoading) {
                    float dy = event.getY() - mDownY;
                    View content = content();
                    if (dy > mTouchSlop && (content == null || !content.canScrollVertically(-1))) {
                        mDrag = 1;
                    } else if (dy < -mTouchSlop && mEnableLoadMore
                            && (content == null || !content.canScrollVertically(1))) {
                        mDrag = -1;
                    }
                }
                break;
            default:
                break;
        }
        return mDrag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDrag == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            float dy = event.getY() - mDownY;
            float needed = Math.max(getHeight() / 6f, mTouchSlop * 2f);
            if (mDrag == 1 && dy >= needed && !mRefreshing && !mLoading) {
                mRefreshing = true;
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(this);
                }
            } else if (mDrag == -1 && -dy >= needed && !mRefreshing && !mLoading) {
                mLoading = true;
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(this);
                }
            }
            mDrag = 0;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            mDrag = 0;
        }
        return true;
    }
}
