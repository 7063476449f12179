/*
 * Stand-in for the Umeng push agent (com.umeng.message.PushAgent); the served push AAR needs
 * native libraries and a push service. One agent per application; onAppStart only records that
 * the app started (no push channel is opened). deliver stands in for the push channel: it hands a
 * custom message to the handler set with setMessageHandler, as the SDK does when one arrives.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class PushAgent {

    private static PushAgent sInstance;
    private final Context context;
    private UmengMessageHandler messageHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context.getApplicationContext());
        }
        return sInstance;
    }

    public void onAppStart() {
        Log.d("PushAgent", "onAppStart");
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /** A custom message arrived from the push channel. */
    public void deliver(UMessage msg) {
        if (messageHandler != null) {
            messageHandler.dealWithCustomMessage(context, msg);
        }
    }
}
