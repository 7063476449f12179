/*
 * Draws a horizontal time scale centred on centerTime and turns horizontal drags into changes of
 * that time. onDraw maps each timestamp to an x position through timeToX. It shades every recorded
 * period that overlaps the visible span, then draws 10-minute ticks with hour labels, and finally
 * draws the centre line on top. onTouchEvent shifts centerTime by the drag distance at pxPerMinute
 * and redraws. It reports the new time to the listener on each move, and once more on release if
 * anything moved. setTime and setTimeInfos replace the shared state and request a redraw.
 */
package com.hikvision.ivms87a0.widget.timeRulerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Horizontal time ruler for playback: the time under the centre line is the chosen time, ticks
 * mark every 10 minutes with a label each hour, and recorded periods are shaded. Dragging the
 * ruler moves the time (reported while moving) and releasing it chooses the time.
 */
public class TimeRulerView extends View {

    private static final long MINUTE = 60 * 1000L;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint recordPaint = new Paint();
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** pixels per minute */
    private final float pxPerMinute;
    /**
     * Time under the centre line, in epoch milliseconds. It starts at the moment of construction
     * and changes only through setTime and dragging.
     */
    private long centerTime = System.currentTimeMillis();
    private ArrayList<TimeInfo> timeInfos = new ArrayList<>();
    private OnChooseTimeListener onChooseTimeListener;
    /**
     * X of the previous touch event, so each move applies only the distance since the last event.
     */
    private float lastX;
    /**
     * Tells a drag from a tap, so a tap alone never fires onChooseTime.
     */
    private boolean moved;

    public TimeRulerView(Context context) {
        this(context, null);
    }

    public TimeRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Example: at density 2 this is 4 px per minute, so a 1080 px wide view shows 270 minutes,
        // 135 on each side of the centre.
        pxPerMinute = 2 * density;
        linePaint.setColor(0xFF999999);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(0xFF666666);
        // Uses scaledDensity so the label size follows the user's font scale.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        recordPaint.setColor(0x66FF761B);
        centerPaint.setColor(0xFFFF0000);
        centerPaint.setStrokeWidth(2 * density);
    }

    public void setTime(Calendar calendar) {
        centerTime = calendar.getTimeInMillis();
        invalidate();
    }

    public void setTimeInfos(ArrayList<TimeInfo> timeInfos) {
        // A null list becomes empty so onDraw needs no null check. A non-null list is stored as
        // given.
        this.timeInfos = timeInfos == null ? new ArrayList<TimeInfo>() : timeInfos;
        invalidate();
    }

    public void setOnChooseTimeListener(OnChooseTimeListener onChooseTimeListener) {
        this.onChooseTimeListener = onChooseTimeListener;
    }

    private float timeToX(long time) {
        // Example: with width 1080 and 4 px per minute, a time 30 minutes after centerTime lands
        // at 540 + 30 * 4 = 660.
        return getWidth() / 2f + (time - centerTime) / (float) MINUTE * pxPerMinute;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Half the view width converted to milliseconds. Example: 540 px / 4 px per minute = 135
        // minutes = 8,100,000 ms.
        long halfSpan = (long) (w / 2f / pxPerMinute * MINUTE);
        long start = centerTime - halfSpan;
        long end = centerTime + halfSpan;

        for (TimeInfo info : timeInfos) {
            if (info.startTime == null || info.endTime == null) {
                continue;
            }
            long s = info.startTime.getTimeInMillis();
            long e = info.endTime.getTimeInMillis();
            // Skips periods wholly outside the visible span. A partly visible period is drawn with
            // x beyond the edges and clipped by the canvas.
            if (e < start || s > end) {
                continue;
            }
            canvas.drawRect(timeToX(s), 0, timeToX(e), h, recordPaint);
        }

        Calendar tick = Calendar.getInstance();
        // Rounds the visible start down to a 10-minute boundary in the default time zone, so ticks
        // fall on whole clock times. Example: 09:47:31.250 becomes 09:40:00.000. The first tick
        // may therefore lie just left of the view.
        tick.setTimeInMillis(start);
        tick.set(Calendar.SECOND, 0);
        tick.set(Calendar.MILLISECOND, 0);
        tick.set(Calendar.MINUTE, tick.get(Calendar.MINUTE) / 10 * 10);
        // Puts the label baseline so the descenders end at the bottom edge.
        float textY = h - textPaint.descent();
        while (tick.getTimeInMillis() <= end) {
            float x = timeToX(tick.getTimeInMillis());
            // Hour ticks reach half the height and other ticks a quarter.
            boolean hour = tick.get(Calendar.MINUTE) == 0;
            canvas.drawLine(x, 0, x, hour ? h / 2f : h / 4f, linePaint);
            if (hour) {
                // Locale.US keeps the digits ASCII, and HOUR_OF_DAY gives labels 00 to 23.
                canvas.drawText(String.format(Locale.US, "%02d:00", tick.get(Calendar.HOUR_OF_DAY)), x, textY, textPaint);
            }
            tick.add(Calendar.MINUTE, 10);
        }

        // Drawn last so it stays above the shading and ticks.
        canvas.drawLine(w / 2f, 0, w / 2f, h, centerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                moved = false;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: dx of 40 px at 4 px per minute moves centerTime back 10 minutes.
                float dx = event.getX() - lastX;
                lastX = event.getX();
                if (dx != 0) {
                    moved = true;
                    // Dragging to the right shows earlier times.
                    centerTime -= (long) (dx / pxPerMinute * MINUTE);
                    invalidate();
                    if (onChooseTimeListener != null) {
                        // Reported on every move, before any release.
                        onChooseTimeListener.onMoveTime(currentCalendar());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (moved && onChooseTimeListener != null) {
                    // Fires only when at least one move changed the time.
                    onChooseTimeListener.onChooseTime(currentCalendar());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture leaves centerTime where the drag put it but reports no
                // chosen time.
                return true;
        }
        return super.onTouchEvent(event);
    }

    private Calendar currentCalendar() {
        // Built fresh in the default time zone on each call, so a listener can keep or change it
        // freely.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(centerTime);
        return c;
    }

    public interface OnChooseTimeListener {
        void onChooseTime(Calendar calendar);

        void onMoveTime(Calendar calendar);
    }

    /**
     * One recorded period.
     */
    public static class TimeInfo {
        /**
         * Either bound may be null, and onDraw skips such entries.
         */
        public Calendar startTime;
        public Calendar endTime;

        public TimeInfo(Calendar startTime, Calendar endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }
}
