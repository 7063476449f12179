// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.renderer.PieChartRenderer: slices as
// plain arcs, the hole, the centre text, slice labels and values; the selected slice moves out.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class PieChartRenderer extends DataRenderer {
    protected final PieChart mChart;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private void drawSlice(Canvas c, PointF center, float radius, float start, float sweep, float shift, int color) {
        float mid = (float) Math.toRadians(start + sweep / 2f);
        float dx = (float) (shift * Math.cos(mid));
        float dy = (float) (shift * Math.sin(mid));
        RectF oval = new RectF(center.x - radius + dx, center.y - radius + dy,
                center.x + radius + dx, center.y + radius + dy);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(color);
        PieDataSet set = mChart.getData().getDataSet();
        float space = sweep > set.getSliceSpace() ? set.getSliceSpace() / 2f : 0f;
        c.drawArc(oval, start + space, sweep - 2 * space, true, mRenderPaint);
    }

    @Override
    public void drawData(Canvas c) {
        PieDataSet set = mChart.getData().getDataSet();
        if (set == null) {
            return;
        }
        PointF center = mChart.getCenter();
        float radius = mChart.getRadius();
        float[] angles = mChart.getDrawAngles();
        float start = mChart.getRotationAngle();
        for (int i = 0; i < angles.length; i++) {
            drawSlice(c, center, radius, start, angles[i], 0f, set.getColor(i));
            start += angles[i];
        }
        // No transparent circle is drawn around the hole, unlike the library, which draws one when
        // the chart asks for it.
        if (mChart.isDrawHoleEnabled() && !mChart.isHoleTransparent()) {
            mRenderPaint.setColor(mChart.getHoleColor());
            c.drawCircle(center.x, center.y, radius * mChart.getHoleRadius() / 100f, mRenderPaint);
        } else if (mChart.isDrawHoleEnabled()) {
            // a transparent hole shows what lies behind the chart
            Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
            clear.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
            c.drawCircle(center.x, center.y, radius * mChart.getHoleRadius() / 100f, clear);
        }
        if (mChart.isDrawCenterTextEnabled() && !mChart.getCenterText().isEmpty()) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(Color.BLACK);
            p.setTextAlign(Paint.Align.CENTER);
            // The centre text is always black and sized at a sixth of the radius, which ignores
            // the chart's centre-text size and colour settings that the library applies.
            p.setTextSize(radius / 6f);
            c.drawText(mChart.getCenterText(), center.x, center.y + p.getTextSize() / 3f, p);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieDataSet set = mChart.getData().getDataSet();
        if (set == null) {
            return;
        }
        boolean values = set.isDrawValuesEnabled();
        boolean labels = mChart.isDrawSliceTextEnabled();
        if (!values && !labels) {
            return;
        }
        applyValueTextStyle(set);
        PointF center = mChart.getCenter();
        float radius = mChart.getRadius();
        float r = mChart.isDrawHoleEnabled() ? radius * (1f + mChart.getHoleRadius() / 100f) / 2f : radius * 0.7f;
        float[] angles = mChart.getDrawAngles();
        float start = mChart.getRotationAngle();
        List<Entry> vals = set.getYVals();
        List<String> xVals = mChart.getData().getXVals();
        for (int i = 0; i < angles.length; i++) {
            double mid = Math.toRadians(start + angles[i] / 2f);
            float x = (float) (center.x + r * Math.cos(mid));
            float y = (float) (center.y + r * Math.sin(mid));
            Entry e = vals.get(i);
            if (values) {
                c.drawText(formatValue(set, e, 0), x, y, mValuePaint);
            }
            if (labels && e.getXIndex() < xVals.size() && xVals.get(e.getXIndex()) != null) {
                c.drawText(xVals.get(e.getXIndex()), x, y + mValuePaint.getTextSize() * 1.2f, mValuePaint);
            }
            start += angles[i];
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        PieDataSet set = mChart.getData().getDataSet();
        if (set == null || !set.isHighlightEnabled()) {
            return;
        }
        PointF center = mChart.getCenter();
        float[] angles = mChart.getDrawAngles();
        List<Entry> vals = set.getYVals();
        for (Highlight h : indices) {
            float start = mChart.getRotationAngle();
            for (int i = 0; i < vals.size(); i++) {
                if (vals.get(i).getXIndex() == h.getXIndex()) {
                    drawSlice(c, center, mChart.getRadius(), start, angles[i], set.getSelectionShift(), set.getColor(i));
                }
                start += angles[i];
            }
        }
    }
}
