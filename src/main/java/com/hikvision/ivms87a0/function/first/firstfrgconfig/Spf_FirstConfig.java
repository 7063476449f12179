/*
 * Saves and reads the home module sort string in a private SharedPreferences file under a single
 * key.
 */
package com.hikvision.ivms87a0.function.first.firstfrgconfig;

import android.content.Context;
import android.content.SharedPreferences;

public class Spf_FirstConfig {
    private static final String FILE_NAME = "FILE_FIRST_CONFIG";
    private static final String KEY_CONFIG_SORT = "KEY_CONFIG_SORT";

    // 保存首页模块排序
    public static final void setFirstConfig(Context context, String sortConfig){
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sharedPreferences.edit();
        et.putString(KEY_CONFIG_SORT, sortConfig);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        et.commit();
    }

    // 读取首页模块排序，未保存时为空串
    public static final String getFirstConfig(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_CONFIG_SORT, "");
    }
}
