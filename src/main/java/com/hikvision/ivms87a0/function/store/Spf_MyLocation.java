/*
 * Keeps the last located position in a private preferences file, with latitude and longitude
 * stored as strings under separate keys and read back as doubles.
 */
package com.hikvision.ivms87a0.function.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录最近一次定位到的位置；0,0 表示未知
 */
public class Spf_MyLocation {
    private static final String FILE_NAME = "FILE_MY_LOCATION";
    private static final String KEY_LAT = "LAT";
    private static final String KEY_LON = "LON";

    public static double getLat(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // An unset key gives "0", which becomes 0.0, the unknown-position value.
        return Double.valueOf(sp.getString(KEY_LAT, "0"));
    }

    public static double getLon(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return Double.valueOf(sp.getString(KEY_LON, "0"));
    }

    public static void setLat(Context context, double lat) {
        // Each setter writes and commits one key on its own, so a position is saved by calling
        // both setLat and setLon.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_LAT, String.valueOf(lat)).commit();
    }

    public static void setLon(Context context, double lon) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_LON, String.valueOf(lon)).commit();
    }
}
