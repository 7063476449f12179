/*
 * Adds two callbacks to a RecyclerView. When a downward scroll reaches the end, onScrolled calls
 * onLoadMore. When a touch drags down past a threshold while the list is at its top, onTouchEvent
 * calls onRefresh. Both need a listener from setLsn.
 */
package com.hikvision.ivms87a0.widget.pullRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * RecyclerView that asks its listener for more items when it is scrolled to the end, and for a
 * refresh when it is pulled down further at the top.
 */
public class PullRecyclerView extends RecyclerView {

    private PullLoadMoreListener lsn;
    /**
     * −1 means no pull from the top is being tracked.
     */
    private float downY = -1;
    private final int pullDistance;

    public PullRecyclerView(Context context) {
        this(context, null);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The threshold is eight times the system touch slop. With a slop of 16 px, that is 128
        // px.
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 8;
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires once per scroll that reaches the end, not while resting there.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && lsn != null) {
                    lsn.onLoadMore();
                }
            }
        });
    }

    public void setLsn(PullLoadMoreListener lsn) {
        this.lsn = lsn;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull counts only when the list is at its top.
                downY = canScrollVertically(-1) ? -1 : e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If the list reaches its top in the middle of a gesture, the pull is measured
                // from that point.
                if (downY < 0 && !canScrollVertically(-1)) {
                    downY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example, with a 128 px threshold: down at y = 200 and up at y = 350 is 150 px,
                // which is enough to trigger onRefresh.
                if (downY >= 0 && e.getY() - downY > pullDistance && !canScrollVertically(-1) && lsn != null) {
                    lsn.onRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        // Every event still reaches RecyclerView, so normal scrolling is not affected.
        return super.onTouchEvent(e);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
