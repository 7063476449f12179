/*
 * Stand-in for the Umeng push agent (com.umeng.message.PushAgent); the served push AAR needs
 * native libraries and a push service. One agent per application; onAppStart only records that
 * the app started (no push channel is opened).
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {

    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void onAppStart() {
        Log.d("PushAgent", "onAppStart");
    }
}
