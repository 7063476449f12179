/*
 * Draws a grey line between two inset ends and an orange point placed linearly by angle, -45 at
 * the left end and 45 at the right; the ends are inset by half the view height so the point stays
 * inside the view. Touches map the finger's x back to a whole angle, while setPosition and
 * resetPosition only clamp, store and redraw.
 */
package com.hikvision.ivms87a0.widget.ezflowsetview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal slider for a fine angle: the middle of the track is 0, the ends are -45 and 45
 * degrees. Dragging the point reports the angle while it changes; setting it from code reports
 * nothing.
 */
public class SlidePointView extends View {

    private static final int MAX_ANGLE = 45;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int angle = 0;
    private OnAngleListener onAngleListener;

    public SlidePointView(Context context) {
        this(context, null);
    }

    public SlidePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFCCCCCC);
        trackPaint.setStrokeWidth(4);
        pointPaint.setColor(0xFFFF761B);
    }

    public void setOnAngleListener(OnAngleListener onAngleListener) {
        this.onAngleListener = onAngleListener;
    }

    /**
     * Places the point at the given angle, clamped to -45..45.
     */
    public void setPosition(int angle) {
        this.angle = Math.max(-MAX_ANGLE, Math.min(MAX_ANGLE, angle));
        invalidate();
    }

    /**
     * Puts the point back in the middle (0 degrees).
     */
    public void resetPosition() {
        setPosition(0);
    }

    /**
     * Half the height: the track ends are inset by it and the point is drawn at 0.8 of it.
     */
    private float radius() {
        return getHeight() / 2f;
    }

    private float trackStart() {
        return getPaddingLeft() + radius();
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - radius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float start = trackStart();
        float end = trackEnd();
        canvas.drawLine(start, cy, end, cy, trackPaint);
        // Example: a track from 20 to 220 and angle 15 give 20 + 200 * 60 / 90, about 153.3.
        float x = start + (end - start) * (angle + MAX_ANGLE) / (2f * MAX_ANGLE);
        canvas.drawCircle(x, cy, radius() * 0.8f, pointPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float start = trackStart();
                float end = trackEnd();
                // A view no wider than its height plus padding has no track length; touches are
                // consumed without change, which also avoids dividing by zero below.
                if (end <= start) {
                    return true;
                }
                // A finger past either end counts as that end, so the angle stays within -45..45.
                float x = Math.max(start, Math.min(end, event.getX()));
                // Example: track 20..220 and finger at 170 give round(150 / 200 * 90) - 45 =
                // round(67.5) - 45 = 68 - 45 = 23.
                int newAngle = Math.round((x - start) / (end - start) * 2 * MAX_ANGLE) - MAX_ANGLE;
                // The listener fires only when the whole-degree value changes, so moves within one
                // degree report nothing; ACTION_UP is handled too, so a tap without a move still
                // sets the angle.
                if (newAngle != angle) {
                    angle = newAngle;
                    invalidate();
                    if (onAngleListener != null) {
                        onAngleListener.onAngle(angle);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnAngleListener {
        void onAngle(int angle);
    }
}
