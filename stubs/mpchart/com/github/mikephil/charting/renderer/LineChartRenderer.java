// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.renderer.LineChartRenderer: each data
// set as a polyline (smoothed when cubic), optional fill below it and circles on the points; a
// cross-hair at the selected value.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer extends DataRenderer {
    protected final LineChart mChart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private Transformer trans() {
        // Every data set goes through the left axis's transformer, whereas the library uses each
        // set's own axis dependency, so a set bound to the right axis is placed as if it were on
        // the left.
        return mChart.getTransformer(YAxis.AxisDependency.LEFT);
    }

    private Path linePath(LineDataSet set) {
        Transformer t = trans();
        Path path = new Path();
        List<Entry> vals = set.getYVals();
        float prevX = 0f;
        float prevY = 0f;
        for (int i = 0; i < vals.size(); i++) {
            Entry e = vals.get(i);
            float x = t.getPixelX(e.getXIndex());
            float y = t.getPixelY(e.getVal() * mAnimator.getPhaseY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.isDrawCubicEnabled()) {
                // Both control points sit at the horizontal midpoint, and the set's cubic
                // intensity is ignored; the library scales its bezier control points by that
                // intensity.
                float mid = (prevX + x) / 2f;
                path.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        return path;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getData();
        Transformer t = trans();
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> vals = set.getYVals();
            if (vals.isEmpty()) {
                continue;
            }
            Path path = linePath(set);
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                float bottom = t.getPixelY(Math.max(mChart.getAxisLeft().mAxisMinimum, 0f));
                fill.lineTo(t.getPixelX(vals.get(vals.size() - 1).getXIndex()), bottom);
                fill.lineTo(t.getPixelX(vals.get(0).getXIndex()), bottom);
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                c.drawPath(fill, mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            c.drawPath(path, mRenderPaint);
            if (set.isDrawCirclesEnabled()) {
                // Circles here are a fixed 4 dp and always get a hole, whereas the library takes
                // the set's circle size and draws the hole only when it is enabled.
                float r = Utils.convertDpToPixel(4f);
                for (Entry e : vals) {
                    float x = t.getPixelX(e.getXIndex());
                    float y = t.getPixelY(e.getVal() * mAnimator.getPhaseY());
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(set.getCircleColor());
                    c.drawCircle(x, y, r, mRenderPaint);
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    c.drawCircle(x, y, r / 2f, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getData();
        Transformer t = trans();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            for (Entry e : set.getYVals()) {
                float x = t.getPixelX(e.getXIndex());
                if (x < mViewPortHandler.contentLeft() || x > mViewPortHandler.contentRight()) {
                    continue;
                }
                float y = t.getPixelY(e.getVal() * mAnimator.getPhaseY());
                c.drawText(formatValue(set, e, i), x, y - Utils.convertDpToPixel(6f), mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getData();
        Transformer t = trans();
        for (Highlight h : indices) {
            LineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXIndex(h.getXIndex());
            if (e == null) {
                continue;
            }
            float x = t.getPixelX(e.getXIndex());
            float y = t.getPixelY(e.getVal() * mAnimator.getPhaseY());
            mHighlightPaint.setStyle(Paint.Style.STROKE);
            mHighlightPaint.setColor(set.getHighLightColor());
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
            }
        }
    }
}
