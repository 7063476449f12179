// Stand-in for the camera-cloud open SDK's com.videogo.util.Utils: toasts and time text.
package com.videogo.util;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Utils {
    public static void showToast(Context context, String text) {
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }

    /** The text with the error code after it, e.g. "Setting failed (110002)". */
    public static void showToast(Context context, int resId, int errorCode) {
        if (context != null) {
            showToast(context, context.getString(resId) + (errorCode != 0 ? " (" + errorCode + ")" : ""));
        }
    }

    /** The OSD time as "HH:mm:ss". */
    public static String OSD2Time(Calendar osd) {
        if (osd == null) {
            return null;
        }
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(osd.getTime());
    }
}
