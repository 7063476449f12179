/*
 * Builds MPAndroidChart line data sets for a "today" series and an earlier series. It also formats
 * a growth indicator, comparing a current value with a previous one, together with its colour.
 * Both data set builders pair each y value with its index as the x position and take only as many
 * points as the shorter list has. Drawables and colours are resolved through the application
 * context from GetApplicationKey.
 */
package com.hikvision.ivms87a0.function.store.storelist.view;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.GetApplicationKey;

import java.util.ArrayList;
import java.util.List;

public class StoreListChart {

    /**
     * Pairs values with indices up to the shorter list's length, so 5 labels and 3 values give
     * entries at x 0, 1 and 2; xValList contributes only its size. The result is a thin, filled,
     * cubic line with no values, no circles and no highlighting.
     */
    public static LineDataSet getTodayDataSet(List<String> xValList, List<Integer> yValList) {
        int index;
        List<Entry> yVals = new ArrayList<>();
        int count = xValList.size() < yValList.size() ? xValList.size() : yValList.size();
        for (index = 0; index < count; index ++) {
            int value = yValList.get(index);
            yVals.add(new Entry(value, index));
        }
        LineDataSet set = new LineDataSet(yVals, "");
        set.setLineWidth(0.2f);
        set.setDrawValues(false);
        set.setDrawCircles(false);
        set.setDrawFilled(true);
        // Alpha 150 out of 255 makes this fill more opaque than the earlier series' 102.
        set.setFillAlpha(150);
        set.setDrawCubic(true);
        set.setHighlightEnabled(false);
        set.setValueTextColor(0xFFFFFFFF);
        set.setValueTextSize(10F);
        set.setColor(ContextCompat.getColor(GetApplicationKey.getApplication(),
                R.color.chartLine3Stroke));
        set.setFillColor(ContextCompat.getColor(GetApplicationKey.getApplication(),
                R.color.chartLine3Stroke));
        return set;
    }

    /**
     * Uses the same pairing as getTodayDataSet but a lighter fill, highlighting turned on and
     * separate line and fill colours.
     */
    public static LineDataSet getPreDataSet(List<String> xValList, List<Integer> yValList) {
        List<Entry> yVals = new ArrayList<>();
        int count = xValList.size() < yValList.size() ? xValList.size() : yValList.size();
        for (int index = 0; index < count; index ++) {
            int value = yValList.get(index);
            yVals.add(new Entry(value, index));
        }
        LineDataSet set = new LineDataSet(yVals, "");
        set.setLineWidth(0.2f);// 线宽
        set.setDrawValues(false);
        set.setDrawCircles(false);// 是否显示拐点
        set.setDrawFilled(true);
        set.setFillAlpha(102);
        set.setDrawCubic(true);// 是否为曲线
        set.setHighlightEnabled(true);
        set.setColor(ContextCompat.getColor(GetApplicationKey.getApplication(),
                R.color.store_lastyLineColor));
        set.setFillColor(ContextCompat.getColor(GetApplicationKey.getApplication(),
                R.color.store_lastyLineColor2));
        return set;
    }

    /**
     * A previous value of 0 gives "--%", and equal values give "0  --%" without using delta.
     * Otherwise delta has its minus signs removed, with empty replaced by a space, and is prefixed
     * with "/img", whose four characters an up or down arrow image covers. For example, 120
     * against 100 with delta "20%" gives an up arrow followed by "20%". delta must be non-null
     * whenever lastData is non-zero.
     */
    public static SpannableString getGrowth(int data, int lastData, String delta) {
        SpannableString spannableString;
        if (lastData == 0) {
            spannableString = new SpannableString("--%");
        } else {
            delta = (delta.length() == 0 ? " " : delta).replace("-", "");
            spannableString = new SpannableString("/img" + delta);
            if (data > lastData) {
                Drawable drawable = ContextCompat.getDrawable(GetApplicationKey.getApplication(),
                        R.drawable.chart_up_png);
                // ImageSpan draws the drawable at its bounds, so these set a 45 by 45 pixel arrow.
                drawable.setBounds(0, 0, 45, 45);
                ImageSpan imageSpan = new ImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (data < lastData) {
                Drawable drawable = ContextCompat.getDrawable(GetApplicationKey.getApplication(),
                        R.drawable.chart_down_png);
                drawable.setBounds(0, 0, 45, 45);
                ImageSpan imageSpan = new ImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 4,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString = new SpannableString("0  --%");
            }
        }
        return spannableString;
    }

    /**
     * Returns a colour resource ID, not a colour. Its cases match getGrowth: green for a rise, red
     * for a fall, and mColor_moren for equal values or a zero previous value.
     */
    public static int getGrowthColor(int data, int lastData) {
        int resId;
        if (lastData == 0) {
            resId = R.color.mColor_moren;
        } else if (data > lastData) {
            resId = R.color.mColor_green;
        } else if (data < lastData) {
            resId = R.color.mColor_red;
        } else {
            resId = R.color.mColor_moren;
        }
        return resId;
    }

}
