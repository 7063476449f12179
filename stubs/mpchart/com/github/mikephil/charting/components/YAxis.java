// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.components.YAxis: works out its range
// and label values from the data (start at zero, space on top, fixed maximum, label count).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.DefaultYAxisValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private float mSpacePercentTop = 10f;
    private float mCustomAxisMax = Float.NaN;
    private boolean mStartAtZero = true;
    private YAxisValueFormatter mValueFormatter;

    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    public float[] mEntries = new float[0];

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = max;
    }

    public void setStartAtZero(boolean enabled) {
        mStartAtZero = enabled;
    }

    public void setValueFormatter(YAxisValueFormatter f) {
        mValueFormatter = f;
    }

    public YAxisValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new DefaultYAxisValueFormatter(0);
        }
        return mValueFormatter;
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) {
            return "";
        }
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }

    /** Sets the range from the data's y minimum and maximum and places the label values. */
    public void calculate(float dataMin, float dataMax) {
        float min = mStartAtZero ? Math.min(0f, dataMin) : dataMin;
        float max = dataMax;
        // Limit lines widen the range here; the library leaves them out of the range, so a limit
        // line beyond the data is not shown.
        for (LimitLine l : mLimitLines) {
            max = Math.max(max, l.getLimit());
            min = Math.min(min, l.getLimit());
        }
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            range = Math.abs(max - min);
        }
        max = max + range / 100f * mSpacePercentTop;
        if (!Float.isNaN(mCustomAxisMax)) {
            max = mCustomAxisMax;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        int count = mLabelCount;
        mEntries = new float[count];
        if (mForceLabels) {
            float step = (max - min) / (count - 1);
            for (int i = 0; i < count; i++) {
                mEntries[i] = min + step * i;
            }
        } else {
            double raw = (max - min) / count;
            double mag = Math.pow(10, Math.floor(Math.log10(raw)));
            // The raw step is rounded up on its leading digit, so 0.7 stays 0.7; the library
            // rounds to one significant digit and moves a leading digit above 5 up to the next
            // power of ten, giving 1.
            double step = Math.ceil(raw / mag) * mag;
            double first = Math.ceil(min / step) * step;
            int n = 0;
            for (double v = first; v <= max + step * 1e-6 && n < 50; v += step) {
                n++;
            }
            mEntries = new float[n];
            for (int i = 0; i < n; i++) {
                mEntries[i] = (float) (first + step * i);
            }
        }
    }
}
