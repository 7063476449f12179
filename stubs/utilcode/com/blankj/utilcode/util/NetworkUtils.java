/*
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util.NetworkUtils); the served 1.30.7 is
 * AndroidX-based, so this plain one is used. Like the library, it finds the application through
 * the framework's ActivityThread.currentApplication().
 */
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** Whether the active network is a connected mobile (cellular) network. */
    public static boolean isMobileData() {
        Context app = application();
        if (app == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static Context application() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Context ? (Context) app : null;
        } catch (Exception e) {
            return null;
        }
    }
}
