// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.utils.ViewPortHandler: the chart's
// content rectangle and its horizontal zoom (scale and the visible window's left edge, as a
// fraction of the full x range).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Tracks only a horizontal scale and the left edge of the visible window, kept so that the window
 * never runs past the data. The library's handler keeps a touch matrix with zoom and drag on both
 * axes.
 */
public class ViewPortHandler {
    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;
    private float mScaleX = 1f;
    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mViewStart = 0f;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public float getScaleX() {
        return mScaleX;
    }

    /** Left edge of the visible window as a fraction (0..1) of the full x range. */
    public float getViewStart() {
        return mViewStart;
    }

    public void setMinMaxScaleX(float minScaleX, float maxScaleX) {
        mMinScaleX = Math.max(1f, minScaleX);
        mMaxScaleX = Math.max(mMinScaleX, maxScaleX);
        setScaleX(mScaleX);
    }

    public void setScaleX(float scaleX) {
        mScaleX = Math.max(mMinScaleX, Math.min(mMaxScaleX, scaleX));
        setViewStart(mViewStart);
    }

    public void setViewStart(float start) {
        float max = 1f - 1f / mScaleX;
        mViewStart = Math.max(0f, Math.min(max, start));
    }
}
