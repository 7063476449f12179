/*
 * Returns the last two characters of a string, for example "ab12" gives "12", or null when the
 * input is null, empty or shorter than two characters.
 */
package com.hikvision.ivms87a0.util;

import android.text.TextUtils;

public class StringSubUtil {

    /**
     * 截取字符串的后两位
     */

    public static final String getLast2P(String str) {
        String subString = null;
        if (!TextUtils.isEmpty(str)  &&  str.length() >= 2 ) {
            int length = str.length();
            subString = str.substring(length - 2, length);
        }
        return subString;
    }
}
