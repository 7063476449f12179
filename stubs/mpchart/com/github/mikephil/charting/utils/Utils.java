// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.utils.Utils (dp conversion and the
// default number text used by the plain renderers).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.text.DecimalFormat;

public final class Utils {
    private static final DecimalFormat FORMAT = new DecimalFormat("###,###,###,##0.0");

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static String formatNumber(float value) {
        return FORMAT.format(value);
    }
}
