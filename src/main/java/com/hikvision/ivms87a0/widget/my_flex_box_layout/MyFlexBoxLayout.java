/*
 * Flows children into rows, left to right, and wraps them in onMeasure. The results go into
 * positions and morePosition, which onLayout reads back. The "..." view is always one of the
 * children but is never placed like an item. It appears only when items were left out, after any
 * last-row items removed to make room for it. Children that are left out, and "..." when unused,
 * get a zero-size layout.
 */
package com.hikvision.ivms87a0.widget.my_flex_box_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right in wrapping rows (honouring their margins), at most
 * maxLine rows. When the items do not all fit, the ones that do not are left out and a "..."
 * item closes the last row; tapping it calls the OnMoreItemClickLsn.
 */
public class MyFlexBoxLayout extends ViewGroup {

    /**
     * Any value of 1 or less behaves like 1, because the first wrap already meets line >= maxLine.
     */
    private int maxLine = Integer.MAX_VALUE;
    private OnMoreItemClickLsn onMoreItemClickLsn;
    /**
     * Added in the constructor and again in removeAllViews. Items added later come after it, and
     * measure and layout find it by identity, not by index.
     */
    private final TextView moreView;
    /** left, top of each laid-out child, by child index; null when the child is left out */
    private final List<int[]> positions = new ArrayList<>();
    /**
     * Stays null unless items overflowed, so onLayout gives "..." a zero-size layout.
     */
    private int[] morePosition;

    public MyFlexBoxLayout(Context context) {
        this(context, null);
    }

    public MyFlexBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        moreView = new TextView(context);
        moreView.setText("...");
        moreView.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        moreView.setPadding(pad, pad, pad, pad);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreItemClickLsn != null) {
                    onMoreItemClickLsn.onClick(v);
                }
            }
        });
        super.addView(moreView, -1, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    public void setOnMoreItemClickLsn(OnMoreItemClickLsn onMoreItemClickLsn) {
        this.onMoreItemClickLsn = onMoreItemClickLsn;
    }

    /**
     * Removes the items; the "..." item stays.
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // super.removeAllViews removes "..." along with the items, so it is put back here.
        super.addView(moreView, -1, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width, rows never wrap.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize;
        int innerRight = maxWidth == Integer.MAX_VALUE ? Integer.MAX_VALUE : maxWidth - getPaddingRight();

        // Positions are rebuilt on every measure pass and read back by the onLayout that follows.
        positions.clear();
        morePosition = null;
        // "..." is measured even when it may not be shown, so its width is known if overflow
        // happens.
        measureChildWithMargins(moreView, widthMeasureSpec, 0, heightMeasureSpec, 0);

        int x = getPaddingLeft();
        int y = getPaddingTop();
        int line = 1;
        int lineHeight = 0;
        int usedWidth = 0;
        boolean overflow = false;
        // Per row: child indexes, to drop the last ones when "..." needs room.
        List<Integer> lastRow = new ArrayList<>();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Keeps positions aligned with child indexes. Skipped children keep null.
            positions.add(null);
            // Once overflow is set, every remaining child is skipped without being measured.
            if (child == moreView || child.getVisibility() == GONE || overflow) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > getPaddingLeft() lets the first item of a row be placed even when it is wider
            // than the row.
            if (x + cw > innerRight && x > getPaddingLeft()) {
                if (line >= maxLine) {
                    overflow = true;
                    continue;
                }
                line++;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
                lastRow.clear();
            }
            positions.set(i, new int[]{x + lp.leftMargin, y + lp.topMargin, x + cw});
            lastRow.add(i);
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
            // Tracks the widest row end, including left padding, for a wrap_content width.
            usedWidth = Math.max(usedWidth, x);
        }

        if (overflow) {
            MarginLayoutParams mlp = (MarginLayoutParams) moreView.getLayoutParams();
            int mw = moreView.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            // Drop items from the end of the last row until "..." fits after them.
            while (!lastRow.isEmpty() && x + mw > innerRight) {
                int idx = lastRow.remove(lastRow.size() - 1);
                positions.set(idx, null);
                x = lastRow.isEmpty() ? getPaddingLeft() : positions.get(lastRow.get(lastRow.size() - 1))[2];
            }
            morePosition = new int[]{x + mlp.leftMargin, y + mlp.topMargin};
            lineHeight = Math.max(lineHeight, moreView.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin);
            usedWidth = Math.max(usedWidth, x + mw);
        }

        int height = y + lineHeight + getPaddingBottom();
        // EXACTLY uses the given width. AT_MOST uses the content width, capped at the given size.
        // UNSPECIFIED uses the content width as it is.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(usedWidth + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The bounds check covers children added since the last measure pass, which have no
            // entry yet.
            int[] p = i < positions.size() ? positions.get(i) : null;
            if (child == moreView) {
                p = morePosition;
            }
            if (p == null) {
                // Left out: laid out with no size so it is not drawn or touched.
                child.layout(0, 0, 0, 0);
            } else {
                // p already includes the left and top margins, so the measured size alone gives
                // the right and bottom edges.
                child.layout(p[0], p[1], p[0] + child.getMeasuredWidth(), p[1] + child.getMeasuredHeight());
            }
        }
    }

    /**
     * onMeasure casts every child's params to MarginLayoutParams. These overrides make sure every
     * child gets that type, converting params of other types.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public interface OnMoreItemClickLsn {
        void onClick(View view);
    }
}
