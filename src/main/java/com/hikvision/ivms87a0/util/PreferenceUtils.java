package com.hikvision.ivms87a0.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads values from the app's default SharedPreferences.
 */
public class PreferenceUtils {

    private PreferenceUtils() {
    }

    /**
     * The stored boolean under key, or defaultValue (false when null) if none is stored.
     */
    public static boolean getBoolean(String key, Boolean defaultValue, Context context) {
        boolean def = defaultValue != null && defaultValue;
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, def);
    }
}
