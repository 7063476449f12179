package com.hikvision.ivms87a0.function.find.view.passengerflow.custom_renderer;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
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
    protected void drawValue(Canvas c, String text, BarEntry e, float x, float y) {
        if (!(e.getData() instanceof Percent)) {
            super.drawValue(c, text, e, x, y);
            return;
        }
        Percent p = (Percent) e.getData();
        Drawable arrow = p.arrow;
        // the arrow, as high as the text, stands right of it; both centred over the bar
        int size = arrow != null ? (int) mValuePaint.getTextSize() : 0;
        x -= size / 2f;
        c.drawText(p.percent, x, y, mValuePaint);
        if (arrow != null) {
            int left = (int) (x + mValuePaint.measureText(p.percent) / 2f + size / 4f);
            arrow.setBounds(left, (int) y - size + 2, left + size, (int) y + 2);
            arrow.draw(c);
        }
    }
}
