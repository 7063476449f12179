/*
 * Feeds the week wheel with labels taken from a list of Week objects. The item count and the text
 * for each position come from that list. The numeric bounds are used only to work out a display
 * width in getMaximumLength.
 */
package com.hikvision.ivms87a0.function.find.view.data;

import com.hikvision.ivms87a0.widget.wheelview.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeekWheelAdapter implements WheelAdapter {
    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;

    private int minValue;
    private int maxValue;

    private List<Week> weekList;

    public WeekWheelAdapter()
    {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public WeekWheelAdapter(int minValue, int maxValue)
    {
        this(minValue, maxValue, null);
    }

    /**
     * The list is kept as given, so its size, not maxValue, sets how many items the wheel shows.
     */
    public WeekWheelAdapter(int minValue, int maxValue, List<Week> list)
    {
        this.minValue = minValue;
        this.maxValue = maxValue;
        if (weekList == null){
            weekList = new ArrayList<Week>();
        } else {
            weekList.clear();
        }
        weekList = list;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return weekList != null ? weekList.get(index).getWeekStr() : Integer.toString(value);
        }

        return null;
    }

    @Override
    public int getItemsCount() {
        return weekList == null ? 0 : weekList.size();
    }

    @Override
    public int getMaximumLength() {
        // The base width is the digit count of the larger bound, so bounds 0 and 51 give 2, with
        // one more for a minus sign.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();

        if (minValue < 0)
        {
            maxLen++;
        }

        String maxText = null;

        for (int i = 0; i < getItemsCount(); i++)
        {
            String text = getItem(i);
            if (text != null && (maxText == null || maxText.length() < text.length()))
            {
                maxText = text;
            }
        }

        if(maxText != null)
        {
            // Whenever any label exists, the width becomes the longest label's length plus four,
            // so a 10-character label gives 14.
            maxLen = maxText.length() + 2 + 2;
        }

        return maxLen;
    }
}
