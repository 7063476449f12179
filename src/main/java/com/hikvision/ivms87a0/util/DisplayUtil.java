/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.hikvision.ivms87a0.util;

import android.content.Context;

/**
 * Display helpers.
 */
public class DisplayUtil {

    /**
     * Adds 0.5 before the cast to round: 3 dp at density 1.5 gives 5.0, which becomes 5.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
