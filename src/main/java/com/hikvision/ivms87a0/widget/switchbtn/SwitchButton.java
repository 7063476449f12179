/*
 * Keeps the checked state in CompoundButton and draws from thumbPosition, which runs from 0 to 1.
 * thumbPosition sets both the thumb's x position and the blend of the track colour. A change
 * animates when the view is attached and animateNext is set; otherwise the thumb jumps.
 * setChecked(checked, animate) detaches the listener for a single call, so only a tap is reported.
 */
package com.hikvision.ivms87a0.widget.switchbtn;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap toggles it and is reported to
 * the OnCheckedChangeListener, as with any CompoundButton. A state set from code with
 * setChecked(checked, animate) is not reported (callers use it to show or restore the server's
 * state), and with animate false the thumb jumps to its side.
 */
public class SwitchButton extends CompoundButton {

    private static final int ON_COLOR = 0xFFFF761B;
    private static final int OFF_COLOR = 0xFFDDDDDD;
    private static final long DURATION = 150;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /** 0 = thumb at the off side, 1 = at the on side */
    private float thumbPosition;
    private ValueAnimator animator;
    /**
     * This is read by setChecked(boolean) during a single setChecked(checked, animate) call, then
     * reset to true.
     */
    private boolean animateNext = true;
    /**
     * A copy of the listener is kept so it can be put back after setChecked(checked, animate)
     * detaches it.
     */
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setButtonDrawable(null);
        setBackground(null);
        // This aligns the thumb with any checked state the super constructor set from the layout
        // attributes.
        thumbPosition = isChecked() ? 1f : 0f;
    }

    /**
     * Sets the state; with animate false the thumb jumps to its side.
     */
    public void setChecked(boolean checked, boolean animate) {
        animateNext = animate;
        // With the listener removed, CompoundButton's own notification inside setChecked reaches
        // nobody.
        super.setOnCheckedChangeListener(null);
        // This calls the override below, which reads animateNext.
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
        animateNext = true;
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        // The change is measured before super updates the state. An unchanged state leaves the
        // thumb where it is.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (!changed) {
            return;
        }
        float target = checked ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
        }
        // A detached view gets no animation frames, so the thumb jumps instead.
        if (animateNext && isAttachedToWindow()) {
            // The animation starts from the current position, so a reversal partway through
            // continues smoothly.
            animator = ValueAnimator.ofFloat(thumbPosition, target);
            animator.setDuration(DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    thumbPosition = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            thumbPosition = target;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The natural size is 50 by 28 dp plus padding. resolveSize keeps an exact size and caps
        // the result at an at-most limit.
        int w = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float h = bottom - top;
        // Nothing is drawn when the padding leaves no room.
        if (h <= 0 || right <= left) {
            return;
        }
        track.set(left, top, right, bottom);
        paint.setColor(blend(OFF_COLOR, ON_COLOR, thumbPosition));
        if (!isEnabled()) {
            // The alpha is set after setColor, so a disabled track is half transparent. setColor
            // on the thumb makes it opaque again.
            paint.setAlpha(128);
        }
        canvas.drawRoundRect(track, h / 2f, h / 2f, paint);
        // The thumb leaves a margin of h/12 inside the track. Example: h 28 gives r = 14 - 2.33 =
        // 11.67.
        float r = h / 2f - h / 12f;
        // The thumb centre moves from left + h/2 to right - h/2. Example: a width of 50 and h 28
        // give 14 at off and 36 at on.
        float cx = left + h / 2f + (right - left - h) * thumbPosition;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, top + h / 2f, r, paint);
    }

    private static int blend(int from, int to, float f) {
        // Each channel is interpolated in a straight line and then repacked. Example: red from
        // 0xDD (221) to 0xFF (255) at f 0.5 gives 238.
        int a = (int) (((from >>> 24) & 0xff) + ((((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * f));
        int r = (int) (((from >> 16) & 0xff) + ((((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * f));
        int g = (int) (((from >> 8) & 0xff) + ((((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * f));
        int b = (int) ((from & 0xff) + (((to & 0xff) - (from & 0xff)) * f));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
