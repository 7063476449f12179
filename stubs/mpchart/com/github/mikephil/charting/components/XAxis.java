// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.components.XAxis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Only three positions here; the library's enum also has BOTH_SIDED and TOP_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private int mSpaceBetweenLabels = 4;
    /** -1: labels to skip are worked out from the room there is. */
    private int mLabelsToSkip = -1;
    private boolean mAvoidFirstLastClipping = false;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** Room between labels, in characters. */
    public void setSpaceBetweenLabels(int characters) {
        mSpaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return mSpaceBetweenLabels;
    }

    public void setLabelsToSkip(int count) {
        mLabelsToSkip = Math.max(0, count);
    }

    public int getLabelsToSkip() {
        return mLabelsToSkip;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
