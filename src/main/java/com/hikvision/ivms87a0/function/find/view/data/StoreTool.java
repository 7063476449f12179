/*
 * Persists two independent strings, each in its own private SharedPreferences file under one key:
 * the store value in "STORE" and the area value in "Area". Each setter commits synchronously, and
 * each getter returns null until a value has been stored.
 */
package com.hikvision.ivms87a0.function.find.view.data;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreTool {
    public static final void setStore(Context context,String tenantId){

        SharedPreferences.Editor edt = context.getSharedPreferences("STORE", Context.MODE_PRIVATE)
                .edit();
        // Null clears every entry in the "STORE" file, not only the "store" key, and the commit
        // still runs.
        if(tenantId == null){
            edt.clear();
        }else{
            edt.putString("store",tenantId);
        }
        edt.commit();
    }
    public static final String getStore(Context context){
        return context.getSharedPreferences("STORE", Context.MODE_PRIVATE).
                getString("store", null);
    }
    public static final void setArea(Context context,String tenantId){

        SharedPreferences.Editor edt = context.getSharedPreferences("Area", Context.MODE_PRIVATE)
                .edit();
        // As in setStore, null clears the whole "Area" file.
        if(tenantId == null){
            edt.clear();
        }else{
            edt.putString("Area",tenantId);
        }
        edt.commit();
    }
    public static final String getArea(Context context){
        return context.getSharedPreferences("Area", Context.MODE_PRIVATE).
                getString("Area", null);
    }

}
