/*
 * Reads and writes the upload credentials and the token expiry in one private SharedPreferences
 * file, and GetSTSTokenBiz uses these to decide whether a stored token can be reused. Each setter
 * opens an editor and commits one key. Each getter returns a default when its key is absent.
 */
package com.hikvision.ivms87a0.glide;

import android.content.Context;
import android.content.SharedPreferences;

public class PicUpdateTool {
    /**
     * Name of the preferences file that holds every key below.
     */
    private final static String PIC_UPDATE = "PIC_UPDATE";
    private final static String ACCESS_KEY_ID = "accessKeyId";
    private final static String ACCESS_KEY_SECRET = "accessKeySecret";
    private final static String ACCESS_TOKEN = "sts_token";
    private final static String ACCESS_TIME = "sts_time";


    public static final void setAccessKeyId(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PIC_UPDATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = sharedPreferences.edit();
        edt.putString(ACCESS_KEY_ID, key);
        // commit writes synchronously and blocks until the value is saved; its boolean result is
        // ignored.
        edt.commit();
    }

    public static final String getAccessKeyId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PIC_UPDATE, Context.MODE_PRIVATE);
        // Returns an empty string when no key id has been stored.
        return sharedPreferences.getString(ACCESS_KEY_ID, "");
    }

    public static final void setAccessKeySecret(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PIC_UPDATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = sharedPreferences.edit();
        edt.putString(ACCESS_KEY_SECRET, key);
        edt.commit();
    }

    public static final String getAccessKeySecret(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PIC_UPDATE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(ACCESS_KEY_SECRET, "");
    }

    public static final void setToken(Context context, String token) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PIC_UPDATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = sharedPreferences.edit();
        edt.putString(ACCESS_TOKEN, token);
        edt.commit();
    }

    public static final String getToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PIC_UPDATE, Context.MODE_PRIVATE);
        // An empty result here makes GetSTSTokenBiz request a new token.
        return sharedPreferences.getString(ACCESS_TOKEN, "");
    }


    /**
     * GetSTSTokenBiz compares this value with the current time in milliseconds.
     */
    public static final void setTokenTime(Context context, long time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PIC_UPDATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = sharedPreferences.edit();
        edt.putLong(ACCESS_TIME, time);
        edt.commit();
    }

    public static final long getTokenTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PIC_UPDATE, Context.MODE_PRIVATE);
        // The default of 0 makes a missing expiry read as already expired.
        return sharedPreferences.getLong(ACCESS_TIME, 0);
    }

}
