// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.components.MarkerView: a layout drawn
// over the chart at the selected value. Subclasses fill it in refreshContent and place it with the
// offsets.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(getContext()).inflate(layoutResource, this);
    }

    /** Called before each draw with the selected entry. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal offset from the value's pixel position. */
    public abstract int getXOffset(float xpos);

    /** Vertical offset from the value's pixel position. */
    public abstract int getYOffset(float ypos);

    /** Measures and lays itself out, then draws at the value's position plus the offsets. */
    public void draw(Canvas canvas, float posx, float posy) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        posx += getXOffset(posx);
        posy += getYOffset(posy);
        int save = canvas.save();
        canvas.translate(posx, posy);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
