/*
 * Keeps one boolean in a private SharedPreferences file. isGuide reads it and setGuide writes it.
 */
package com.hikvision.ivms87a0.function.guidepage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用SPF存储是否是第一次引导
 */
public class SpfIsGuide {

	private static final String FILE_NAME = "FILE_GUIDE";
	private static final String KEY_ISGUIDE = "KEY_ISGUIDE";

	public static final boolean isGuide(Context ctx) {
		SharedPreferences spf = ctx.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		// Returns true until a value has been stored.
		return spf.getBoolean(KEY_ISGUIDE, true);
	}

	static final void setGuide(Context ctx, boolean isGuide) {
		SharedPreferences spf = ctx.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edt = spf.edit();
		edt.putBoolean(KEY_ISGUIDE, isGuide);
		// commit writes synchronously, so isGuide sees the new value once this returns.
		edt.commit();
	}
}
