/*
 * Chart marker that shows the highlighted entry's value rounded to a whole number. It is offset so
 * the view sits centred above the touched point.
 */
package com.hikvision.ivms87a0.function.find.view.data;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.hikvision.ivms87a0.R;

/**
 * 图表选中点上方的数值提示：显示所选点的值（整数），水平居中、位于点的正上方。
 */
public class CustomMarkerView extends MarkerView {

    private TextView tvContent;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Math.round on a float gives an int: 12.5 shows as 13, 12.4 as 12.
        tvContent.setText(String.valueOf(Math.round(e.getVal())));
    }

    @Override
    public int getXOffset(float xpos) {
        // Shifting left by half the width centres the marker on the point; the negative height in
        // getYOffset lifts it fully above.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
