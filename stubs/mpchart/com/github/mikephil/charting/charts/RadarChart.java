// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.charts.RadarChart (plain web and
// polygons).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.RadarChartRenderer;
import com.github.mikephil.charting.utils.Utils;

public class RadarChart extends PieRadarChartBase<RadarData> {
    private float mWebLineWidth = 2.5f;
    private float mInnerWebLineWidth = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;
    private XAxis mXAxis;
    private YAxis mYAxis;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
        mRenderer = new RadarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = Utils.convertDpToPixel(width);
    }

    public float getWebLineWidth() {
        return mWebLineWidth;
    }

    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = Utils.convertDpToPixel(width);
    }

    public float getWebLineWidthInner() {
        return mInnerWebLineWidth;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public int getWebColor() {
        return mWebColor;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    public int getWebAlpha() {
        return mWebAlpha;
    }

    /** Degrees between two spokes. */
    public float getSliceAngle() {
        return 360f / Math.max(1, mData.getXValCount());
    }

    /** Pixels per y unit from the centre. */
    public float getFactor() {
        float range = mYAxis.mAxisMaximum - mYAxis.mAxisMinimum;
        // A zero or negative y range gives 0 here, so every point collapses onto the centre; the
        // library divides by the axis range without this check.
        return range <= 0f ? 0f : getRadius() / range;
    }

    /** Point at a distance from the centre along an angle (degrees). */
    public PointF getPosition(float distance, float angle) {
        PointF c = getCenter();
        double a = Math.toRadians(angle);
        return new PointF((float) (c.x + distance * Math.cos(a)), (float) (c.y + distance * Math.sin(a)));
    }

    @Override
    protected int getIndexForAngle(float angle) {
        float a = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        int index = Math.round(a / getSliceAngle());
        return index >= mData.getXValCount() ? 0 : index;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        // The y axis is recalculated on every draw, and no axis label or limit line renderers are
        // called, unlike MPAndroidChart's radar onDraw, which also renders the x axis labels, y
        // axis labels and limit lines.
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight != null) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mRenderer.drawValues(canvas);
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight h) {
        PointF p = getPosition((e.getVal() - mYAxis.mAxisMinimum) * getFactor(),
                getSliceAngle() * e.getXIndex() + mRotationAngle);
        return new float[]{p.x, p.y};
    }
}
