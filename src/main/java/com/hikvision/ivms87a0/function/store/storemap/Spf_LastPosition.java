/*
 * Saves and restores the map's last centre and zoom in a private SharedPreferences file, storing
 * each value as a string.
 */
package com.hikvision.ivms87a0.function.store.storemap;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录地图上一次位置和缩放信息
 */
class Spf_LastPosition {
	private static final String FILE_NAME = "FILE_LAST_POSITION";
	private static final String KEY_LAT = "LAT";
	private static final String KEY_LON = "LON";
	private static final String KEY_ZOOM = "ZOOM";
	
	/**
	 * Returns {lat, lon, zoom}; keys that were never saved fall back to the built-in default
	 * strings, which Double.valueOf parses like saved values.
	 */
	static final double[] get(Context context) {
		double[] loc = new double[3];
		SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		String strZoom      = sharedPreferences.getString(KEY_ZOOM, "4") ;
        String strLat      = sharedPreferences.getString(KEY_LAT, "30.2113505");
        String strLon   = sharedPreferences.getString(KEY_LON,"120.216394");
		double zoom	   = Double.valueOf(strZoom);
		double lat	   = Double.valueOf(strLat);
		double lon   	   = Double.valueOf(strLon);
		loc[0] = lat;
		loc[1] = lon;
		loc[2] = zoom;
		return loc;
	}
	
	/**
	 * Writes all three values as strings with String.valueOf and commits them synchronously, so
	 * get can read them back straight away.
	 */
	static final void save(Context context, double lat, double lon, double zoom) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(KEY_ZOOM, String.valueOf(zoom));
		editor.putString(KEY_LAT, String.valueOf(lat));
		editor.putString(KEY_LON, String.valueOf(lon));
		editor.commit();
	}
}
