/*
 * Supplies one wheel item per integer from minValue to maxValue inclusive, with index 0 being
 * minValue. It also estimates the widest value in characters for the wheel's measuring.
 */
package com.hikvision.ivms87a0.widget.wheelview;

import java.util.Locale;

/**
 * Wheel items for the whole numbers minValue..maxValue, optionally formatted (e.g. "%02d").
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // Example: with min 0 and format "%02d", index 5 gives "05".
            return format != null ? String.format(Locale.US, format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Example: 1..12 gives 12. If maxValue is below minValue, the count is zero or negative
        // and every getItem returns null.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        // Takes the longer magnitude and adds one for a minus sign. Example: -10..5 gives "10", so
        // 2 + 1 = 3.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
}
