// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.renderer.RadarChartRenderer: the web
// (spokes and rings), each data set as a plain polygon (filled when asked), the x labels round it.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class RadarChartRenderer extends DataRenderer {
    protected final RadarChart mChart;

    public RadarChartRenderer(RadarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private PointF point(Entry e) {
        YAxis y = mChart.getYAxis();
        return mChart.getPosition((e.getVal() - y.mAxisMinimum) * mChart.getFactor() * mAnimator.getPhaseY(),
                mChart.getSliceAngle() * e.getXIndex() + mChart.getRotationAngle());
    }

    @Override
    public void drawData(Canvas c) {
        RadarData data = mChart.getData();
        int count = data.getXValCount();
        float radius = mChart.getRadius();
        PointF center = mChart.getCenter();
        Paint web = new Paint(Paint.ANTI_ALIAS_FLAG);
        web.setStyle(Paint.Style.STROKE);
        web.setColor(mChart.getWebColor());
        web.setAlpha(mChart.getWebAlpha());
        web.setStrokeWidth(mChart.getWebLineWidth());
        for (int i = 0; i < count; i++) {
            PointF p = mChart.getPosition(radius, mChart.getSliceAngle() * i + mChart.getRotationAngle());
            c.drawLine(center.x, center.y, p.x, p.y, web);
        }
        // Rings are drawn only when the inner web width is above zero, and they keep the outer web
        // colour, whereas the library strokes them in the chart's inner web colour.
        if (mChart.getWebLineWidthInner() > 0f) {
            web.setStrokeWidth(mChart.getWebLineWidthInner());
            YAxis y = mChart.getYAxis();
            for (float v : y.mEntries) {
                float r = (v - y.mAxisMinimum) * mChart.getFactor();
                Path ring = new Path();
                for (int i = 0; i < count; i++) {
                    PointF p = mChart.getPosition(r, mChart.getSliceAngle() * i + mChart.getRotationAngle());
                    if (i == 0) {
                        ring.moveTo(p.x, p.y);
                    } else {
                        ring.lineTo(p.x, p.y);
                    }
                }
                ring.close();
                c.drawPath(ring, web);
            }
        }
        for (RadarDataSet set : data.getDataSets()) {
            List<Entry> vals = set.getYVals();
            if (vals.isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < vals.size(); i++) {
                PointF p = point(vals.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                c.drawPath(path, mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            c.drawPath(path, mRenderPaint);
        }
        // The x labels are drawn here, sitting one text size outside the radius; in the library
        // its radar x-axis renderer draws them instead.
        XAxis x = mChart.getXAxis();
        if (x.isEnabled() && x.isDrawLabelsEnabled()) {
            Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
            label.setTextSize(x.getTextSize());
            label.setColor(x.getTextColor());
            label.setTextAlign(Paint.Align.CENTER);
            List<String> xVals = data.getXVals();
            for (int i = 0; i < xVals.size(); i++) {
                PointF p = mChart.getPosition(radius + x.getTextSize(), mChart.getSliceAngle() * i + mChart.getRotationAngle());
                c.drawText(xVals.get(i) == null ? "" : xVals.get(i), p.x, p.y + x.getTextSize() / 3f, label);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        RadarData data = mChart.getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            RadarDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            for (Entry e : set.getYVals()) {
                PointF p = point(e);
                c.drawText(formatValue(set, e, i), p.x, p.y - Utils.convertDpToPixel(5f), mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        RadarData data = mChart.getData();
        for (Highlight h : indices) {
            RadarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXIndex(h.getXIndex());
            if (e == null) {
                continue;
            }
            PointF p = point(e);
            mHighlightPaint.setStyle(Paint.Style.FILL);
            mHighlightPaint.setColor(set.getHighLightColor());
            c.drawCircle(p.x, p.y, Utils.convertDpToPixel(4f), mHighlightPaint);
        }
    }
}
