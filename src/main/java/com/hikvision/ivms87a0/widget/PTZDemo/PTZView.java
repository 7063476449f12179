/*
 * Draws a translucent ring sized to the smaller side of the view and an orange knob a third of its
 * radius, and turns touches into knob moves and direction callbacks. onSizeChanged calls reGetWH
 * to derive the centre and radii, and onDraw paints from those fields. onTouchEvent moves the
 * knob; past enableDistance from the centre it calls OnWheelTouchListener.onEnableDistance and
 * then reportDirection. Up or cancel recentres the knob and calls onRelease.
 */
package com.hikvision.ivms87a0.widget.PTZDemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round direction pad: a ring with a knob that follows the finger inside it. Once the knob is
 * farther than the enable distance from the centre, the main direction (the larger of the two
 * axes) is reported on every move; on release the knob returns to the centre and onRelease is
 * called.
 */
public class PTZView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX, centerY, radius, knobRadius;
    private float knobX, knobY;
    /**
     * Distance in pixels from the centre that a touch must exceed before callbacks start; with the
     * default 0, any touch off the exact centre reports a direction.
     */
    private int enableDistance = 0;
    private OnDirectionLsn onDirectionLsn;
    private OnWheelTouchListener onWheelTouchListener;

    public PTZView(Context context) {
        this(context, null);
    }

    public PTZView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setColor(0x33000000);
        knobPaint.setColor(0xFFFF761B);
    }

    public void setEnableDistance(int enableDistance) {
        this.enableDistance = enableDistance;
    }

    public void setOnDirectionLsn(OnDirectionLsn onDirectionLsn) {
        this.onDirectionLsn = onDirectionLsn;
    }

    public void setOnWheelTouchListener(OnWheelTouchListener onWheelTouchListener) {
        this.onWheelTouchListener = onWheelTouchListener;
    }

    /**
     * Takes the centre and radii again from the current size, for when the view was resized while
     * hidden.
     */
    public void reGetWH() {
        int w = getWidth();
        int h = getHeight();
        centerX = w / 2f;
        centerY = h / 2f;
        // Example: a 300x200 view gives centre (150,100), ring radius 100 and knob radius about
        // 33.3.
        radius = Math.min(w, h) / 2f;
        knobRadius = radius / 3f;
        knobX = centerX;
        knobY = centerY;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reGetWH();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
        canvas.drawCircle(knobX, knobY, knobRadius, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - centerX;
                float dy = event.getY() - centerY;
                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                // Farthest the knob centre may go with the whole knob still inside the ring; 100 -
                // 33.3 = 66.7 in the 300x200 example.
                float max = radius - knobRadius;
                // The knob stays inside the ring.
                if (distance > max && distance > 0) {
                    // Shrinks the offset along the same direction: a touch 133.4 px right of
                    // centre with max 66.7 puts the knob 66.7 px right. The distance > 0 test
                    // keeps this from dividing by zero when max is not positive, as in a zero-size
                    // view.
                    knobX = centerX + dx * max / distance;
                    knobY = centerY + dy * max / distance;
                } else {
                    knobX = event.getX();
                    knobY = event.getY();
                }
                invalidate();
                // The test uses the raw finger distance, not the clamped knob position, so a
                // finger outside the ring still reports; every move past the threshold fires both
                // callbacks again, so listeners get repeated calls while the finger is held.
                if (distance > enableDistance) {
                    if (onWheelTouchListener != null) {
                        onWheelTouchListener.onEnableDistance(event);
                    }
                    reportDirection(dx, dy);
                }
                return true;
            // Release or cancel recentres the knob and calls onRelease even when no direction was
            // ever reported.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = centerX;
                knobY = centerY;
                invalidate();
                if (onWheelTouchListener != null) {
                    onWheelTouchListener.onRelease();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void reportDirection(float dx, float dy) {
        if (onDirectionLsn == null) {
            return;
        }
        // Ties go to the horizontal axis. Screen y grows downward, so a negative dy means the
        // finger is above the centre and top is called; dx = -30, dy = 40 calls bottom.
        if (Math.abs(dx) >= Math.abs(dy)) {
            if (dx < 0) {
                onDirectionLsn.left();
            } else {
                onDirectionLsn.right();
            }
        } else {
            if (dy < 0) {
                onDirectionLsn.top();
            } else {
                onDirectionLsn.bottom();
            }
        }
    }
}
