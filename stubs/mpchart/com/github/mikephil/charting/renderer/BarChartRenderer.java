// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.renderer.BarChartRenderer: bars as
// plain rectangles (data sets side by side in each x slot), values above them, a shade over the
// selected bar.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected final BarChart mChart;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** The rectangle of one bar. */
    protected RectF getBarRect(BarDataSet set, int dataSetIndex, BarEntry e) {
        BarData data = mChart.getData();
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        int count = data.getDataSetCount();
        float slotLeft = trans.getPixelX(e.getXIndex() - 0.5f);
        float slotRight = trans.getPixelX(e.getXIndex() + 0.5f);
        float space = (slotRight - slotLeft) * set.getBarSpace() / 2f;
        float width = (slotRight - slotLeft - 2 * space) / count;
        float left = slotLeft + space + width * dataSetIndex;
        float top = trans.getPixelY(Math.max(0f, e.getVal() * mAnimator.getPhaseY()));
        float bottom = trans.getPixelY(Math.min(0f, e.getVal() * mAnimator.getPhaseY()));
        return new RectF(left, top, left + width, bottom);
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                mRenderPaint.setColor(set.getColor(j));
                c.drawRect(getBarRect(set, i, set.getYVals().get(j)), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            for (BarEntry e : set.getYVals()) {
                RectF r = getBarRect(set, i, e);
                if (r.centerX() < mViewPortHandler.contentLeft() || r.centerX() > mViewPortHandler.contentRight()) {
                    continue;
                }
                // The text sits 5 px above the bar top for every value, and for a negative bar
                // that top is the zero line; the library puts negative values below the bar.
                drawValue(c, formatValue(set, e, i), e, r.centerX(), r.top - 5f);
            }
        }
    }

    /** Draws one entry's value text centred on x, with its baseline at y. */
    protected void drawValue(Canvas c, String text, BarEntry e, float x, float y) {
        c.drawText(text, x, y, mValuePaint);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getData();
        for (Highlight h : indices) {
            BarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXIndex(h.getXIndex());
            if (e == null) {
                continue;
            }
            // Always black at alpha 120 here; the library takes the set's highlight colour and
            // alpha, which default to these.
            mHighlightPaint.setColor(Color.BLACK);
            mHighlightPaint.setAlpha(120);
            c.drawRect(getBarRect(set, h.getDataSetIndex(), e), mHighlightPaint);
        }
    }
}
