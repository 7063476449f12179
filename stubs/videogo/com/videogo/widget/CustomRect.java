// Stand-in for the camera-cloud open SDK's com.videogo.widget.CustomRect: a rectangle in view pixels.
package com.videogo.widget;

public class CustomRect {
    private float mLeft;
    private float mTop;
    private float mRight;
    private float mBottom;

    public CustomRect() {
    }

    public CustomRect(float left, float top, float right, float bottom) {
        setValue(left, top, right, bottom);
    }

    public void setValue(float left, float top, float right, float bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    public float getLeft() {
        return mLeft;
    }

    public float getTop() {
        return mTop;
    }

    public float getRight() {
        return mRight;
    }

    public float getBottom() {
        return mBottom;
    }
}
