// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.data.LineRadarDataSet: the line and
// fill settings shared by LineDataSet and RadarDataSet.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T> {
    protected float mLineWidth = 2.5f;
    protected boolean mDrawFilled = false;
    protected int mFillColor = Color.rgb(140, 234, 255);
    protected int mFillAlpha = 85;
    protected int mHighLightColor = Color.rgb(255, 187, 115);
    protected boolean mDrawHorizontalHighlightIndicator = true;

    public LineRadarDataSet(List<T> yVals, String label) {
        super(yVals, label);
    }

    public void setLineWidth(float width) {
        // Stored as given here; the library clamps the width to 0.2..10 dp and converts it to
        // pixels.
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return mDrawHorizontalHighlightIndicator;
    }
}
