/*
 * Keeps the chosen server base address in app-private shared preferences: setURL stores it under
 * one key, and getURL reads it back or falls back to a built-in default when nothing is stored.
 * The two arrays are read together by index.
 */
package com.hikvision.ivms87a0.http;

import android.content.Context;
import android.content.SharedPreferences;

public class HttpTool {

	/**
	 * Display labels: entry i names the server at urls[i], so both arrays must keep the same order
	 * and length, currently eleven.
	 */
	public static final String[] name = new String[] { "系统环境", "pb环境", "开发者甲",
			"开发者乙", "开发者丙", "开发者丙2", "开发者丁", "统一", "开发者戊", "开发者己", "不知道是谁的" };

	public static final String[] urls = new String[] {
			"https://ls.platform.example", "https://pbls.platform.example",
			"http://10.12.68.103:5566", "http://10.20.130.17:5566",
			"http://10.20.130.249:5566", "http://10.20.130.250:5566",
			"http://10.10.80.29:5566", "http://10.33.39.69:5566",
			"http://10.20.139.23:5566", "http://10.20.133.29:5566",
			"http://10.12.67.18:5566" };

	public static final void setURL(Context context, String url) {
		SharedPreferences pref = context.getSharedPreferences("HTTP_URL", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("http_url", url);
		// commit writes synchronously, so a getURL call straight after this one already sees the
		// new value.
		editor.commit();
	}

	public static final String getURL(Context context) {
		SharedPreferences pref = context.getSharedPreferences("HTTP_URL", Context.MODE_PRIVATE);
		// The fallback is the same string as urls[1].
		return pref.getString("http_url", "https://pbls.platform.example");
	}

}
