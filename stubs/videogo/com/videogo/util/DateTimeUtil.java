// Stand-in for the camera-cloud open SDK's com.videogo.util.DateTimeUtil.
package com.videogo.util;

public class DateTimeUtil {
    /** The current time in milliseconds. */
    public static long getNow() {
        return System.currentTimeMillis();
    }
}
