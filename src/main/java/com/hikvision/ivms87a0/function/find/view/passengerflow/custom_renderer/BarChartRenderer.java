package com.hikvision.ivms87a0.function.find.view.passengerflow.custom_renderer;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Percent;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The passenger-flow bar chart's renderer, set on the chart before it is styled. Above each bar
 * it draws its entry's Percent text, with the arrow beside it when there is one; entries without
 * a Percent show the library's value.
 */
public class BarChartRenderer extends com.github.mikephil.charting.renderer.BarChartRenderer {
    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawValues(Canvas c) {
        for (int i = 0; i < mChart.getData().getDataSetCount(); i++) {
            BarDataSet set = mChart.getData().getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            for (BarEntry e : set.getYVals()) {
                RectF r = getBarRect(set, i, e);
                Percent p = e.getData() instanceof Percent ? (Percent) e.getData() : null;
                String text = p != null ? p.percent : formatValue(set, e, i);
                Drawable arrow = p != null ? p.arrow : null;
                // the arrow, as high as the text, stands right of it; both centred over the bar
                int size = arrow != null ? (int) mValuePaint.getTextSize() : 0;
                float x = r.centerX() - size / 2f, y = r.top - 5f;
                c.drawText(text, x, y, mValuePaint);
                if (arrow != null) {
                    int left = (int) (x + mValuePaint.measureText(text) / 2f + size / 4f);
                    arrow.setBounds(left, (int) y - size + 2, left + size, (int) y + 2);
                    arrow.draw(c);
                }
            }
        }
    }
}
