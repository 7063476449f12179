/*
 * Shows a handle and an optional bubble in a horizontal LinearLayout and links them to one
 * RecyclerView in both directions. Touches on the handle column move the handle to the finger and
 * scroll the list to the matching fraction of its items. List scrolls move the handle to the
 * matching fraction of this view's height, except while a drag is in progress. setViewsToUse must
 * run first, because a null handle turns off both paths, and height is known only after
 * onSizeChanged.
 */
package com.hikvision.ivms87a0.function.imagecenter.lib;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * RecyclerView 右侧的快速滚动条：拖动滑块按比例滚动列表，拖动时气泡显示当前位置的文字
 * （适配器实现 {@link BubbleTextGetter} 时）。
 */
public class RecyclerViewFastScroller extends LinearLayout {

    private TextView bubble;
    private View handle;
    private RecyclerView recyclerView;
    /**
     * Height of this view in pixels; it stays 0 until the first layout.
     */
    private int height;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A selected handle means a drag is in progress; skipping then keeps the list's scroll
            // from moving the handle away from the finger.
            if (handle == null || handle.isSelected()) {
                return;
            }
            int offset = recyclerView.computeVerticalScrollOffset();
            int extent = recyclerView.computeVerticalScrollExtent();
            int range = recyclerView.computeVerticalScrollRange();
            // Fraction of the scrollable distance already passed; for example, offset 500, range
            // 3000 and extent 1000 give 0.25, and a list that fits the view gives 0 instead of a
            // zero or negative divisor.
            float proportion = range - extent <= 0 ? 0f : (float) offset / (range - extent);
            // With height 800 and fraction 0.25, the handle centre goes to y 200.
            setBubbleAndHandlePosition(height * proportion);
        }
    };

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Children may draw outside their own bounds.
        setClipChildren(false);
    }

    /**
     * @param layoutResId 滚动条布局
     * @param bubbleResId 气泡 TextView 的 id
     * @param handleResId 滑块的 id
     */
    public void setViewsToUse(int layoutResId, int bubbleResId, int handleResId) {
        // Attaches the inflated views to this layout, so a second call adds a second copy.
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        bubble = (TextView) findViewById(bubbleResId);
        if (bubble != null) {
            // The bubble stays hidden until a drag starts.
            bubble.setVisibility(INVISIBLE);
        }
        handle = findViewById(handleResId);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // Moves the scroll listener from the old list to the new one; passing null only detaches
        // it.
        if (this.recyclerView != recyclerView) {
            if (this.recyclerView != null) {
                this.recyclerView.removeOnScrollListener(onScrollListener);
            }
            this.recyclerView = recyclerView;
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(onScrollListener);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both the scroll-to-handle mapping and the touch-to-position mapping use this value.
        height = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handle == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Declines touches left of the handle's padded edge, so that gesture passes to
                // views below and sends no further events here.
                if (event.getX() < handle.getX() - handle.getPaddingLeft()) {
                    return false;
                }
                // Marks the drag, which pauses the updates in onScrolled.
                handle.setSelected(true);
                if (bubble != null) {
                    bubble.setVisibility(VISIBLE);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                // The down event reaches this code too, so a tap jumps the handle and the list
                // straight to that point.
                float y = event.getY();
                setBubbleAndHandlePosition(y);
                setRecyclerViewPosition(y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag, so list scrolls move the handle again.
                handle.setSelected(false);
                if (bubble != null) {
                    bubble.setVisibility(INVISIBLE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setRecyclerViewPosition(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        // With no items there is nothing to scroll to, and a height of 0 gives no usable fraction.
        if (itemCount == 0 || height == 0) {
            return;
        }
        float proportion;
        // Snaps to the first or last item when the handle is pinned at the top or bottom, since
        // the finger may then lie beyond the clamped handle.
        if (handle.getY() == 0) {
            proportion = 0f;
        } else if (handle.getY() + handle.getHeight() >= height) {
            proportion = 1f;
        } else {
            proportion = y / (float) height;
        }
        // For example, y 400 of height 800 with 50 items gives 0.5 × 50, which is position 25; a
        // fraction of 1 gives 50, clamped to 49.
        int targetPos = getValueInRange(0, itemCount - 1, (int) (proportion * (float) itemCount));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(targetPos, 0);
        } else {
            recyclerView.scrollToPosition(targetPos);
        }
        // The bubble text changes only when the adapter implements BubbleTextGetter; otherwise the
        // old text stays.
        if (bubble != null && recyclerView.getAdapter() instanceof BubbleTextGetter) {
            String text = ((BubbleTextGetter) recyclerView.getAdapter()).getTextToShowInBubble(targetPos);
            bubble.setText(text);
        }
    }

    private int getValueInRange(int min, int max, int value) {
        return Math.min(Math.max(min, value), max);
    }

    private void setBubbleAndHandlePosition(float y) {
        int handleHeight = handle.getHeight();
        // Centres the handle on y within 0 to height minus handle height; for example, height 800,
        // handle 40 and y 10 give -10, clamped to 0.
        handle.setY(getValueInRange(0, Math.max(height - handleHeight, 0), (int) (y - handleHeight / 2)));
        if (bubble != null) {
            int bubbleHeight = bubble.getHeight();
            // The bubble's bottom edge sits at y, and the bubble is kept at least half a handle
            // height above the bottom.
            bubble.setY(getValueInRange(0, Math.max(height - bubbleHeight - handleHeight / 2, 0),
                    (int) (y - bubbleHeight)));
        }
    }

    /**
     * 提供气泡文字的适配器
     */
    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }
}
