package com.hikvision.ivms87a0.function.gesture.widget;

import android.os.Build;
import android.view.View;

/**
 * Announces a text change to accessibility services on platforms that support it (API 16+).
 */
public class ViewAccessibilityCompat {

    private ViewAccessibilityCompat() {
    }

    public static void announceForAccessibility(View view, CharSequence text) {
        if (view != null && text != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.announceForAccessibility(text);
        }
    }
}
