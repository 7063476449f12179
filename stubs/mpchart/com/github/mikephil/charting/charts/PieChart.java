// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.charts.PieChart (plain slices).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;

import java.util.List;

public class PieChart extends PieRadarChartBase<PieData> {
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private int mHoleColor = Color.WHITE;
    private boolean mHoleTransparent = false;
    private boolean mDrawCenterText = true;
    private String mCenterText = "";
    private boolean mDrawSliceText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public int getHoleColor() {
        return mHoleColor;
    }

    public void setHoleColorTransparent(boolean enabled) {
        mHoleTransparent = enabled;
    }

    public boolean isHoleTransparent() {
        return mHoleTransparent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    public void setCenterText(String text) {
        mCenterText = text == null ? "" : text;
    }

    public String getCenterText() {
        return mCenterText;
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    public boolean isDrawSliceTextEnabled() {
        return mDrawSliceText;
    }

    /** Sweep angle (degrees) of each entry of the data set, in order. */
    public float[] getDrawAngles() {
        // The angles are worked out afresh on every call from the current animator phase, whereas
        // MPAndroidChart computes them once when the data changes and returns the same cached
        // array.
        PieDataSet set = mData.getDataSet();
        List<Entry> vals = set.getYVals();
        float sum = set.getYValueSum();
        float[] angles = new float[vals.size()];
        for (int i = 0; i < angles.length; i++) {
            angles[i] = sum == 0f ? 0f : Math.abs(vals.get(i).getVal()) / sum * 360f * mAnimator.getPhaseY();
        }
        return angles;
    }

    @Override
    protected int getIndexForAngle(float angle) {
        float a = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        float[] angles = getDrawAngles();
        float start = 0f;
        List<Entry> vals = mData.getDataSet().getYVals();
        for (int i = 0; i < angles.length; i++) {
            if (a >= start && a < start + angles[i]) {
                return vals.get(i).getXIndex();
            }
            start += angles[i];
        }
        return -1;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        List<String> xVals = mData.getXVals();
        for (int i = 0; i < set.getEntryCount(); i++) {
            int x = set.getYVals().get(i).getXIndex();
            labels.add(x < xVals.size() && xVals.get(x) != null ? xVals.get(x) : "");
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight != null) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mRenderer.drawValues(canvas);
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight h) {
        PointF c = getCenter();
        List<Entry> vals = mData.getDataSet().getYVals();
        float[] angles = getDrawAngles();
        float start = mRotationAngle;
        for (int i = 0; i < vals.size(); i++) {
            if (vals.get(i) == e) {
                double mid = Math.toRadians(start + angles[i] / 2f);
                // The marker sits at a fixed 70% of the radius here; MPAndroidChart places it at a
                // distance taken from the hole radius when a hole is drawn.
                float r = getRadius() * 0.7f;
                return new float[]{(float) (c.x + r * Math.cos(mid)), (float) (c.y + r * Math.sin(mid))};
            }
            start += angles[i];
        }
        return null;
    }
}
