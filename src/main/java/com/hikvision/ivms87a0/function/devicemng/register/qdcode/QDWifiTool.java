/*
 * Stores in the private QDWifi preferences whether the Wi-Fi QR hint was acknowledged. getIsShow
 * returns false until setIsShow stores true, and commit writes synchronously.
 */
package com.hikvision.ivms87a0.function.devicemng.register.qdcode;

import android.content.Context;
import android.content.SharedPreferences;

public class QDWifiTool {


    public static final void setIsShow(Context context,boolean isCheck){
        SharedPreferences.Editor edt = context.getSharedPreferences("QDWifi", Context.MODE_PRIVATE).edit();
        edt.putBoolean("isShow", isCheck);
        edt.commit();
    }

    public static final boolean getIsShow(Context context){
        return context.getSharedPreferences("QDWifi",Context.MODE_PRIVATE)
                .getBoolean("isShow",false);
    }
}
