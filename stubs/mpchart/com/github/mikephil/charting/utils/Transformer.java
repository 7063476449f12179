// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.utils.Transformer: turns values (x
// index, y) into pixels inside the content rectangle, honouring the horizontal zoom.
package com.github.mikephil.charting.utils;

/**
 * Maps values to pixels linearly, zooming only along x, where the library uses matrices with zoom
 * and drag on both axes.
 */
public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange <= 0f ? 1f : xRange;
        mYMin = yMin;
        mYRange = yRange <= 0f ? 1f : yRange;
    }

    public float getPixelX(float x) {
        ViewPortHandler h = mViewPortHandler;
        float frac = (x - mXMin) / mXRange;
        return h.contentLeft() + (frac - h.getViewStart()) * h.getScaleX() * h.contentWidth();
    }

    public float getPixelY(float y) {
        ViewPortHandler h = mViewPortHandler;
        return h.contentBottom() - (y - mYMin) / mYRange * h.contentHeight();
    }

    public float getXValue(float pixelX) {
        ViewPortHandler h = mViewPortHandler;
        if (h.contentWidth() <= 0f) {
            return mXMin;
        }
        float frac = (pixelX - h.contentLeft()) / (h.getScaleX() * h.contentWidth()) + h.getViewStart();
        return mXMin + frac * mXRange;
    }
}
