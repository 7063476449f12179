// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.data.PieDataSet.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {
    private float mSliceSpace = 0f;
    private float mShift = 18f;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setSliceSpace(float degrees) {
        // Capped at 20 here; the 2.x library caps the degrees at 45.
        mSliceSpace = Math.max(0f, Math.min(20f, degrees));
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /** Distance (dp) a highlighted slice moves out of the centre. */
    public void setSelectionShift(float shift) {
        mShift = Utils.convertDpToPixel(shift);
    }

    public float getSelectionShift() {
        return mShift;
    }

    public float getYValueSum() {
        float sum = 0f;
        for (Entry e : mYVals) {
            sum += Math.abs(e.getVal());
        }
        return sum;
    }
}
