/*
 * Draws adapter items around a fixed middle band and scrolls them by touch or by code. Dragging,
 * flings and animated moves all go through doScroll. It adds pixels to scrollingOffset and turns
 * each whole itemHeight into a change of currentItem, so those two fields hold the wheel's
 * position. One Scroller, stepped by animationStep every FRAME_DELAY ms, drives flings and
 * animated moves. When it stops, justify snaps to the nearest row, and the next stop calls
 * finishScrolling, which zeroes the offset. startScrolling and finishScrolling bracket each scroll
 * so listeners hear one start and one end.
 */
package com.hikvision.ivms87a0.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel picker: five rows are visible and the middle one is the current item, with the
 * label after it. The wheel is dragged or flung and always comes to rest on an item; scrolling
 * listeners hear when a scroll starts and when it has come to rest. A cyclic wheel wraps around
 * its ends.
 */
public class WheelView extends View {

    /**
     * Sets the measured height. onDraw draws one extra row at each end so rows sliding in at the
     * edges appear.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 400;
    /**
     * Roughly 60 animation steps per second.
     */
    private static final int FRAME_DELAY = 16;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private boolean isCyclic = false;
    private String label;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * 2.2 times the value text size. Example: with scaledDensity 2 the text is 36 px, so a row is
     * (int) 79.2 = 79 px.
     */
    private final int itemHeight;
    private final float labelGap;

    /** offset of the rows from their rest position, in pixels; positive moves them down */
    private int scrollingOffset;
    /**
     * True from startScrolling until finishScrolling. It keeps listeners from hearing a start or
     * finish twice.
     */
    private boolean isScrollingPerformed;
    private final Scroller scroller;
    /**
     * The scroller reports an absolute Y measured from 0. This holds the previous value so each
     * frame applies only the difference.
     */
    private int lastScrollY;
    /**
     * False during a fling or animated move and true during the snap. animationStep uses it to
     * decide whether a finished scroller means snap next or done.
     */
    private boolean justifying;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private final int minFlingVelocity;

    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            // Advances the scroller to the current time before reading its position.
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            if (!scroller.isFinished()) {
                // Still moving, so another step is scheduled.
                postDelayed(this, FRAME_DELAY);
            } else if (!justifying) {
                // The fling or animated move has ended off-row, so justify starts the snap.
                justify();
            } else {
                // The snap has ended.
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        float density = getResources().getDisplayMetrics().density;
        itemPaint.setTextSize(16 * scaled);
        itemPaint.setColor(0xFF999999);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(18 * scaled);
        valuePaint.setColor(0xFF333333);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setFakeBoldText(true);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(density);
        // Fixed at construction from the value paint.
        itemHeight = (int) (valuePaint.getTextSize() * 2.2f);
        labelGap = 4 * density;
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (currentItem >= count) {
            // Clamps the selection into the new adapter's range. An empty adapter gives 0.
            currentItem = Math.max(0, count - 1);
        }
        // Drops any partial scroll left over from the old items.
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Out-of-range indexes wrap on a cyclic wheel and are ignored otherwise. Animated, the wheel
     * scrolls there and its scrolling listeners are told; otherwise it jumps there silently.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wraps into range. Example: with count 10, -3 becomes ((-3 % 10) + 10) % 10 = 7, and
            // 12 becomes 2.
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        if (animated) {
            // Example: with count 10, current 1 and target 9, the direct way is 8 rows and the
            // other way is -2. The -2 way is taken.
            int itemsToScroll = index - currentItem;
            if (isCyclic) {
                // Take the shorter way round.
                int other = itemsToScroll > 0 ? itemsToScroll - count : itemsToScroll + count;
                if (Math.abs(other) < Math.abs(itemsToScroll)) {
                    itemsToScroll = other;
                }
            }
            // Listeners hear the start even when a running animation is cut short. stopAnimation
            // does not call finishScrolling, so the cut scroll sends no separate finish.
            startScrolling();
            stopAnimation();
            justifying = false;
            lastScrollY = 0;
            // Rows move down for a positive offset, so moving forward needs a negative scroll.
            // Subtracting scrollingOffset absorbs any partial drag so the move ends on a row.
            // Example: 2 rows at 79 px from offset 0 scrolls -158, and doScroll then advances
            // currentItem by 2.
            scroller.startScroll(0, 0, 0, -itemsToScroll * itemHeight - scrollingOffset, SCROLL_DURATION);
            // When this scroll ends, justify finds offset 0 and goes straight to finishScrolling.
            postDelayed(animationStep, FRAME_DELAY);
        } else {
            // The jump changes no scrolling flags and calls no listener.
            stopAnimation();
            scrollingOffset = 0;
            currentItem = index;
            invalidate();
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = 0;
        if (adapter != null) {
            int maxLength = adapter.getMaximumLength();
            if (maxLength > 0) {
                // Estimates the width as maxLength digit widths.
                textWidth = (int) Math.ceil(maxLength * valuePaint.measureText("0"));
            } else {
                // Measures at most the first 200 items to bound the cost for long lists.
                for (int i = 0, n = Math.min(getItemsCount(), 200); i < n; i++) {
                    String s = adapter.getItem(i);
                    if (s != null) {
                        textWidth = Math.max(textWidth, (int) Math.ceil(valuePaint.measureText(s)));
                    }
                }
            }
        }
        int labelWidth = label == null || label.length() == 0 ? 0
                : (int) Math.ceil(valuePaint.measureText(label) + labelGap);
        // The label is drawn right of the centred text. Doubling its width leaves matching room on
        // the left, so the text stays centred.
        int wantedWidth = textWidth + 2 * labelWidth + (int) (labelGap * 4) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // resolveSize respects exact and at-most limits from the parent.
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        // Centre of the area inside the padding.
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        // The two lines bound the middle row and are drawn even when the wheel is empty.
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        if (count == 0) {
            return;
        }
        // half is 3, so rows -3..3 are drawn: seven rows, one more than visible at each end.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight + scrollingOffset;
            // A row counts as the value once its centre is within half a row of the middle. While
            // dragging, the highlight moves at the halfway point.
            boolean isValue = Math.abs(rowCenter - centerY) < itemHeight / 2f;
            Paint p = isValue ? valuePaint : itemPaint;
            Paint.FontMetrics fm = p.getFontMetrics();
            // ascent is negative, so this centres the glyphs vertically on the row.
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, centerX, baseline, p);
            if (isValue && label != null && label.length() > 0) {
                // Paints centre their text, so this puts the label's centre half a label width
                // past the text's right edge plus labelGap.
                float x = centerX + p.measureText(text) / 2f + labelGap + valuePaint.measureText(label) / 2f;
                canvas.drawText(label, x, baseline, valuePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes the touch while disabled or empty so nothing behind reacts, and does nothing
        // else.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch catches a running fling. isScrollingPerformed stays set, so the release
                // below still settles it.
                stopAnimation();
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Truncated to whole pixels. lastTouchY moves only by that whole amount so the
                // fraction carries into the next move.
                int dy = (int) (event.getY() - lastTouchY);
                if (dy != 0) {
                    startScrolling();
                    lastTouchY += dy;
                    doScroll(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float vy = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A tap that started no scroll has nothing to settle.
                if (!isScrollingPerformed) {
                    break;
                }
                justifying = false;
                lastScrollY = 0;
                if (Math.abs(vy) > minFlingVelocity) {
                    // Very wide limits leave the ends to doScroll, which stops a non-cyclic wheel
                    // at its first and last item.
                    scroller.fling(0, 0, 0, (int) vy, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                    postDelayed(animationStep, FRAME_DELAY);
                } else {
                    // A slow release snaps straight to the nearest row.
                    justify();
                }
                break;
        }
        return true;
    }

    /**
     * Moves the rows by delta pixels, changing the current item each time a row passes the middle.
     * A non-cyclic wheel stops at its ends.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        scrollingOffset += delta;
        // Integer division truncates toward zero. Example: with itemHeight 79, offset 170 gives 2
        // rows with 12 px left, and offset -100 gives -1 with -21 left.
        int itemsMoved = scrollingOffset / itemHeight;
        int pos = currentItem - itemsMoved;
        if (isCyclic) {
            // A cyclic wheel wraps the new position into range.
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            // Moved past the first item, so the move is limited to the rows above the current one.
            itemsMoved = currentItem;
            pos = 0;
            scrollingOffset = Math.min(scrollingOffset, itemsMoved * itemHeight);
        } else if (pos >= count) {
            // Moved past the last item, so the move is limited to the rows below the current one.
            itemsMoved = currentItem - count + 1;
            pos = count - 1;
            scrollingOffset = Math.max(scrollingOffset, itemsMoved * itemHeight);
        }
        // Keeps only the part of a row not yet passed, so |scrollingOffset| stays below
        // itemHeight.
        scrollingOffset -= itemsMoved * itemHeight;
        if (!isCyclic) {
            // Nothing lies beyond the ends.
            if (pos == 0 && scrollingOffset > 0) {
                scrollingOffset = 0;
            } else if (pos == count - 1 && scrollingOffset < 0) {
                scrollingOffset = 0;
            }
        }
        currentItem = pos;
        invalidate();
    }

    /**
     * Settles on the nearest row.
     */
    private void justify() {
        justifying = true;
        lastScrollY = 0;
        // Picks the nearer row. Example with itemHeight 79 (half 39): offset 50 becomes 50 - 79 =
        // -29. The +29 scroll then reaches 79, which doScroll turns into one item back with offset
        // 0. Offset 30 just scrolls back -30.
        int offset = scrollingOffset;
        if (Math.abs(offset) > itemHeight / 2) {
            offset += offset > 0 ? -itemHeight : itemHeight;
        }
        if (offset != 0) {
            // Takes half of SCROLL_DURATION, 200 ms.
            scroller.startScroll(0, 0, 0, -offset, SCROLL_DURATION / 2);
            postDelayed(animationStep, FRAME_DELAY);
        } else {
            // Already on a row.
            finishScrolling();
        }
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener l : scrollingListeners) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        justifying = false;
        scrollingOffset = 0;
        invalidate();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener l : scrollingListeners) {
                l.onScrollingFinished(this);
            }
        }
    }

    private void stopAnimation() {
        removeCallbacks(animationStep);
        // Stops the scroller so a pending or later step cannot move the wheel. No listener is
        // told.
        scroller.forceFinished(true);
    }
}
