/*
 * Logging wrapper gated by the static isPrint flag; while it is false, every method does nothing,
 * and the String-returning ones return null instead of the message.
 */
package com.hikvision.ivms87a0.log;

import android.content.Context;
import android.util.Log;

public class P {

    private final static String TAG = "lmly";
    public static boolean isPrint = true;

    /**
     * Turns all output off; it stays off until isPrint is set back to true.
     */
    public static void init(Context context) {
        isPrint = false;
    }

    /**
     * Returns the message when it was logged, so calls can be inlined in expressions; returns null
     * when logging is off.
     */
    public static final String p(String tag, String msg) {
        if (!isPrint) {
            msg = null;
        } else {
            Log.i(tag, msg);
        }
        return msg;
    }

    /**
     * Writes to standard output instead of the Android log, so no tag is used.
     */
    public static final String p(String msg) {
        if (!isPrint) {
            msg = null;
        } else {
            System.out.println(msg);
        }
        return msg;
    }

    public static final String I(String msg) {
        if (!isPrint) {
            msg = null;
        } else {
            Log.i(TAG, msg);
        }
        return msg;
    }

    public static final void W(String msg) {
        if (isPrint) {
            Log.w(TAG, msg);
        }
    }

    public static final void E(String msg) {
        if (isPrint) {
            Log.e(TAG, msg);
        }
    }

    public static final void d(String msg) {
        if (isPrint) {
            Log.d(TAG, msg);
        }
    }

    public static final void V(String msg) {
        if (isPrint) {
            Log.v(TAG, msg);
        }
    }

    public static final void WTF(String msg) {
        if (isPrint) {
            Log.wtf(TAG, msg);
        }
    }
}
