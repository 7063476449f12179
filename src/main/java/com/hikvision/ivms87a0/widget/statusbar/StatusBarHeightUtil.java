/*
 * Reads the platform's status_bar_height dimension in pixels, either rounded to an int or as a
 * float.
 */
package com.hikvision.ivms87a0.widget.statusbar;

import android.content.Context;

/**
 * Height of the system status bar, from the platform's status_bar_height dimension.
 */
public class StatusBarHeightUtil {

    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the dimension is not found. getDimensionPixelSize returns a whole number
        // of pixels, while the float variant keeps the fraction.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static float getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimension(resourceId) : 0f;
    }
}
