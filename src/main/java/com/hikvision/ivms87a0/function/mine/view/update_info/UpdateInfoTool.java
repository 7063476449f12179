/*
 * Saves and reads one boolean, "isUpdate", in the private preference file "UPDATE". setUpdate
 * writes the flag and getUpdate reads it back, defaulting to true.
 */
package com.hikvision.ivms87a0.function.mine.view.update_info;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 版本更新工具类
 */
public class UpdateInfoTool {

    /*记录是否需要更新*/
    public static final void setUpdate(Context context, boolean isCheck) {
        SharedPreferences sp = context.getSharedPreferences("UPDATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = sp.edit();
        // commit writes synchronously and returns whether it succeeded, but that result is ignored
        // here.
        edt.putBoolean("isUpdate", isCheck).commit();
    }

    /*是否更新*/
    public static final boolean getUpdate(Context context){
        SharedPreferences sp = context.getSharedPreferences("UPDATE", Context.MODE_PRIVATE);
        // This defaults to true, so a read before any setUpdate call reports true.
        return sp.getBoolean("isUpdate", true);
    }
}
