// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.charts.PieRadarChartBase: a round
// chart with a rotation angle; a tap selects the value under the finger.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class PieRadarChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected float mRotationAngle = 270f;
    protected boolean mRotateEnabled = true;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public PointF getCenter() {
        return new PointF(getWidth() / 2f, (getHeight() - getLegendHeight()) / 2f);
    }

    public float getRadius() {
        // The circle keeps a fixed 15% margin inside the view, unlike the library, which sizes it
        // from its computed content offsets.
        return Math.max(0f, Math.min(getWidth(), getHeight() - getLegendHeight()) / 2f * 0.85f);
    }

    /** Angle (degrees, 0 = right, clockwise) of a point around the centre. */
    protected float getAngleForPoint(float x, float y) {
        PointF c = getCenter();
        double a = Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        return (float) ((a + 360.0) % 360.0);
    }

    /** The x index at an angle, or -1. */
    protected abstract int getIndexForAngle(float angle);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return false;
        }
        // Only a tap is handled; dragging never rotates the chart, even with rotation enabled,
        // unlike MPAndroidChart's touch listener, which turns the chart by drag when rotation is
        // on.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mHighlightPerTapEnabled) {
            PointF c = getCenter();
            float dist = (float) Math.hypot(event.getX() - c.x, event.getY() - c.y);
            int index = dist > getRadius() ? -1 : getIndexForAngle(getAngleForPoint(event.getX(), event.getY()));
            highlightTouched(index < 0 ? null : new Highlight(index, 0));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected abstract void drawChart(Canvas canvas);
}
