package com.hikvision.ivms87a0.util;

import android.content.Context;

/**
 * Screen helpers.
 */
public class ScreenUtils {

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
