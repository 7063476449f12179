/*
 * Builds a ScrollView holding a vertical LinearLayout, which holds the header FrameLayout (zoom
 * view, then header view) followed by the optional content view. Pulls resize the header through
 * its LinearLayout params. Scroll changes from the anonymous ScrollView subclass go to
 * onRootScrolled, which shifts the header's children for parallax and passes the offset on to the
 * listener. setHeaderViewSize sets the baseline that both zooming and parallax use; otherwise the
 * baseline is the header's height at the first pull.
 */
package com.hikvision.ivms87a0.widget.pulltozoomlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Pull-to-zoom over a ScrollView: the header (zoom view with the header view on it) sits above
 * the content and grows while the scroll view is pulled down at its top. With isHeaderParallax
 * the header scrolls at a slower pace than the content. Scroll offsets are reported to the
 * IMyOnScrollChangeLsn.
 */
public class PullToZoomScrollViewEx extends PullToZoomBase<ScrollView> {

    private FrameLayout mHeaderContainer;
    private LinearLayout mRootContainer;
    private int mHeaderHeight;
    private IMyOnScrollChangeLsn myOnScrollChangeLsn;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootContainer = new LinearLayout(context);
        mRootContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        if (mZoomView != null) {
            mHeaderContainer.addView(mZoomView);
        }
        if (mHeaderView != null) {
            mHeaderContainer.addView(mHeaderView);
        }
        mRootContainer.addView(mHeaderContainer);
        if (mContentView != null) {
            mRootContainer.addView(mContentView);
        }
        // With clipping off, header children that are shifted or grown are not cut off at their
        // parents' bounds.
        mRootContainer.setClipChildren(false);
        mHeaderContainer.setClipChildren(false);
        mRootView.addView(mRootContainer);
    }

    @Override
    protected ScrollView createRootView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // createRootView runs inside the base constructor, before this class's fields are
                // set. This callback only reads those fields later, when a scroll happens.
                onRootScrolled(t);
            }
        };
        scrollView.setId(generateViewId());
        return scrollView;
    }

    @Override
    public void handleStyledAttributes(TypedArray typedArray) {
        // isHeaderParallax is read by the base class.
    }

    private void onRootScrolled(int scrollY) {
        // Parallax applies only while the offset lies within the header's height, and only once a
        // baseline is known. Example: scrollY 100 scrolls the header's content by -65, so the
        // picture moves up only 35 px while the page moves 100.
        if (isParallax() && mHeaderHeight > 0 && scrollY >= 0 && scrollY <= mHeaderHeight) {
            mHeaderContainer.scrollTo(0, -(int) (0.65f * scrollY));
        }
        if (myOnScrollChangeLsn != null) {
            myOnScrollChangeLsn.onChange(scrollY);
        }
    }

    public void setMyOnScrollChangeLsn(IMyOnScrollChangeLsn myOnScrollChangeLsn) {
        this.myOnScrollChangeLsn = myOnScrollChangeLsn;
    }

    /**
     * Sets the header's normal size in pixels.
     */
    public void setHeaderViewSize(int width, int height) {
        // This is the baseline for both zoom height and the parallax range.
        mHeaderHeight = height;
        mHeaderContainer.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    public float getHeaderHeight() {
        return mHeaderHeight;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A scroll offset of 0 means the scroll view is at its top, so a downward pull zooms.
        return mRootView.getScrollY() == 0;
    }

    @Override
    protected void pullHeaderToZoom(int newScrollValue) {
        // The baseline falls back to the laid-out height at the first pull, which is 0 if the
        // header has not been laid out yet.
        if (mHeaderHeight <= 0) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        int width = lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width;
        mHeaderContainer.setLayoutParams(new LinearLayout.LayoutParams(width, Math.abs(newScrollValue) + mHeaderHeight));
    }

    @Override
    protected int currentZoomValue() {
        // Example: a header 380 high over a baseline of 300 gives -80, which smoothScrollToTop
        // animates back to 0.
        return -Math.max(0, mHeaderContainer.getHeight() - mHeaderHeight);
    }

    public interface IMyOnScrollChangeLsn {
        void onChange(float value);
    }
}
