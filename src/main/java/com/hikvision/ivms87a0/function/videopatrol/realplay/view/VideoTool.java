/*
 * Stores and reads one boolean, isCheck, in the private "VIDEO" preferences file; getStore returns
 * false until setStore has written a value.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.content.Context;
import android.content.SharedPreferences;

public class VideoTool {

    public final static void setStore(Context mContext, boolean isCheck) {
        SharedPreferences preferences = mContext.getSharedPreferences("VIDEO", 0);
        SharedPreferences.Editor edt = preferences.edit();
        edt.putBoolean("isCheck", isCheck);
        // commit writes synchronously, so a getStore call that follows sees the new value.
        edt.commit();
    }

    public final static boolean getStore(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("VIDEO", 0);
        return preferences.getBoolean("isCheck", false);
    }

}
