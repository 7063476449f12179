/*
 * Stand-in for the Umeng push message handler (com.umeng.message.UmengMessageHandler): the app
 * subclasses it and registers it with PushAgent.setMessageHandler; the agent calls
 * dealWithCustomMessage for each custom (display type "message") push that arrives.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
