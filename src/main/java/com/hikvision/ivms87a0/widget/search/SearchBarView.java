/*
 * Draws a white rounded background whose right edge moves between h, a circle at the start, and
 * the full width, according to fraction. A ValueAnimator moves fraction toward 0 or 1. The open
 * flag flips at once, so repeated calls are ignored, while fraction follows over DURATION. The
 * search icon is a child view, so it is drawn above the background.
 */
package com.hikvision.ivms87a0.widget.search;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Search entry that is a round search button when closed and a search bar filling its width when
 * open; startOpen and startClose animate between the two (and do nothing when already there).
 */
public class SearchBarView extends FrameLayout {

    private static final long DURATION = 200;

    private final ImageView icon;
    private final GradientDrawable barBackground = new GradientDrawable();
    private ValueAnimator animator;
    private boolean open = false;
    /** 0 closed .. 1 open */
    private float fraction = 0f;

    public SearchBarView(Context context) {
        this(context, null);
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barBackground.setColor(0xFFFFFFFF);
        // FrameLayout skips onDraw by default. Without this line the background would never be
        // drawn.
        setWillNotDraw(false);
        icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_search);
        addView(icon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void startOpen() {
        if (open) {
            return;
        }
        open = true;
        animateTo(1f);
    }

    public void startClose() {
        if (!open) {
            return;
        }
        open = false;
        animateTo(0f);
    }

    private void animateTo(float target) {
        // Cancelling keeps two animators from writing fraction. The new one starts from the
        // current fraction, so a reversal partway through continues from where the bar is, but it
        // still takes the full DURATION.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        int w = getWidth();
        // A radius of half the height gives the bar round ends, and makes it a full circle when
        // closed.
        barBackground.setCornerRadius(h / 2f);
        // Closed: a circle at the start; open: the full width.
        int right = Math.round(h + (w - h) * fraction);
        // Example: h 40, w 300 and fraction 0.5 give right = 40 + 260 * 0.5 = 170. The max keeps
        // at least the circle when the view is narrower than it is tall.
        barBackground.setBounds(0, 0, Math.max(h, right), h);
        barBackground.draw(canvas);
    }
}
