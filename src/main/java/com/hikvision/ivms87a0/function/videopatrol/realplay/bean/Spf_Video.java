/*
 * Stores one boolean flag in the private Spf_Video preferences file. setFirstPlay writes it and
 * isFirstPlay reads it, returning true until a value has been written.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import android.content.Context;
import android.content.SharedPreferences;

public class Spf_Video {
    private static final String FILE_NAME = "Spf_Video";

    /**
     * 看实况界面第一次打开
     */
    private static final String KEY_FIRST_PLAY = "KEY_FIRST_PLAY";


    public static void setFirstPlay(Context context, boolean firstPlay) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_FIRST_PLAY, firstPlay);
        // commit writes synchronously, so an isFirstPlay call made right afterwards sees the new
        // value.
        editor.commit();
    }

    public static boolean isFirstPlay(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // The default of true means a fresh install, or cleared app data, counts as a first play.
        return preferences.getBoolean(KEY_FIRST_PLAY, true);
    }


}
