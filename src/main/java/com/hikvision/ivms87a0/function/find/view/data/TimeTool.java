/*
 * Stores one string in the private "TIME" SharedPreferences file under key "time" and reads it
 * back, or null if it is absent. putString with null removes the key, and commit writes
 * synchronously.
 */
package com.hikvision.ivms87a0.function.find.view.data;

import android.content.Context;
import android.content.SharedPreferences;

public class TimeTool {
    public static final void setTime(Context context, String tenantId) {

        SharedPreferences.Editor edt = context.getSharedPreferences("TIME", Context.MODE_PRIVATE)
                .edit();

        edt.putString("time", tenantId);

        edt.commit();
    }

    public static final String getTime(Context context) {
        return context.getSharedPreferences("TIME", Context.MODE_PRIVATE).
                getString("time", null);
    }
}
