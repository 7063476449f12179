// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.charts.BarChart (plain bars).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    /** Each x index owns a slot one unit wide, centred on the index. */
    @Override
    protected float getXMin() {
        return -0.5f;
    }

    @Override
    protected float getXRange() {
        return Math.max(1f, mData == null ? 1f : mData.getXValCount());
    }

    @Override
    protected float getPixelY(Entry e) {
        // Negative values are clamped to zero here, so a negative bar gets no height, unlike
        // MPAndroidChart, which draws it downward from zero.
        return mLeftAxisTransformer.getPixelY(Math.max(0f, e.getVal()));
    }
}
