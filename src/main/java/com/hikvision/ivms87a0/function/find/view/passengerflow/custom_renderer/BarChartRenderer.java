package com.hikvision.ivms87a0.function.find.view.passengerflow.custom_renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The passenger-flow bar chart's renderer, set on the chart before it is styled.
 */
public class BarChartRenderer extends com.github.mikephil.charting.renderer.BarChartRenderer {
    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
