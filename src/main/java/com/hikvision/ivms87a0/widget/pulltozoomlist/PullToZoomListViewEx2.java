/*
 * Turns a ListView into a pull-to-zoom list by making a FrameLayout that holds the zoom view and
 * then the header view into the list's header row. The base class handles the touch input and
 * calls into this class. pullHeaderToZoom sets that row's height to its normal height plus the
 * pull amount. currentZoomValue reads the extra height back, so that the base class can animate it
 * down to zero. The normal height comes from setHeaderLayoutParams or, failing that, from the
 * row's height at the first pull.
 */
package com.hikvision.ivms87a0.widget.pulltozoomlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-zoom over a ListView: the zoom and header views form the list's first row (position 0),
 * which grows while the list is pulled down at its top.
 */
public class PullToZoomListViewEx2 extends PullToZoomBase<ListView> {

    private FrameLayout mHeaderContainer;
    private int mHeaderHeight;

    public PullToZoomListViewEx2(Context context) {
        this(context, null);
    }

    public PullToZoomListViewEx2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The zoom view is added first, so the header view is drawn over it inside the
        // FrameLayout.
        mHeaderContainer = new FrameLayout(context);
        if (mZoomView != null) {
            mHeaderContainer.addView(mZoomView);
        }
        if (mHeaderView != null) {
            mHeaderContainer.addView(mHeaderView);
        }
        // The container becomes list position 0, which is the row isReadyForPullStart checks.
        mRootView.addHeaderView(mHeaderContainer);
    }

    @Override
    protected ListView createRootView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context);
        lv.setId(View.generateViewId());
        return lv;
    }

    @Override
    public void handleStyledAttributes(TypedArray typedArray) {
        // The list reads no attributes of its own.
    }

    public void setAdapter(ListAdapter adapter) {
        mRootView.setAdapter(adapter);
    }

    /**
     * Sets the header row's normal size.
     */
    public void setHeaderLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // This height is the baseline that every zoom adds to and that currentZoomValue subtracts.
        mHeaderHeight = layoutParams.height;
        mHeaderContainer.setLayoutParams(new AbsListView.LayoutParams(layoutParams.width, layoutParams.height));
    }

    @Override
    protected boolean isReadyForPullStart() {
        if (mRootView.getFirstVisiblePosition() != 0) {
            return false;
        }
        // With position 0 visible, child 0 is the header row. Its top being 0 or more means it is
        // not partly scrolled off. A null child means nothing has been laid out yet.
        View first = mRootView.getChildAt(0);
        return first == null || first.getTop() >= 0;
    }

    @Override
    protected void pullHeaderToZoom(int newScrollValue) {
        // If no height was set, the baseline is taken from the laid-out height at the first pull.
        // Before layout that height is 0. Example: a baseline of 300 and a value of -40 give a row
        // 340 high.
        if (mHeaderHeight <= 0) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        int width = lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width;
        mHeaderContainer.setLayoutParams(new AbsListView.LayoutParams(width, Math.abs(newScrollValue) + mHeaderHeight));
    }

    @Override
    protected int currentZoomValue() {
        // Example: a row 340 high over a baseline of 300 gives -40. The max keeps the result at 0
        // when the row is not taller than its baseline.
        return -Math.max(0, mHeaderContainer.getHeight() - mHeaderHeight);
    }
}
