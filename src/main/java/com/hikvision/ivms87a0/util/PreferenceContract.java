/*
 * Holds a preference key and its default value, which is true.
 */
package com.hikvision.ivms87a0.util;

/**
 * SharedPreference常量
 */
public class PreferenceContract{

    public static final String KEY_PATTERN_VISIBLE = "pref_key_pattern_visible";
    public static final Boolean DEFAULT_PATTERN_VISIBLE = true;

}
