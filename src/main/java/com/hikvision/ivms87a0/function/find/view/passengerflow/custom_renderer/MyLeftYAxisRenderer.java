/*
 * Left y-axis renderer that passes its arguments to YAxisRenderer and overrides nothing, so it
 * draws as the library's own renderer does.
 */
package com.hikvision.ivms87a0.function.find.view.passengerflow.custom_renderer;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renderer of the weekly bar chart's left y axis.
 */
public class MyLeftYAxisRenderer extends YAxisRenderer {
    public MyLeftYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }
}
