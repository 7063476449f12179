package com.hikvision.ivms87a0.util;

import android.content.Context;

/**
 * dp to pixel conversion with the screen density of the context.
 */
public class Dip2PXUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
