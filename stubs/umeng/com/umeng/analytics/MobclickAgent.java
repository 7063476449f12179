/*
 * Stand-in for the Umeng analytics agent (com.umeng.analytics.MobclickAgent); the served
 * umsdk common AAR is a network analytics client, not wanted here. onEvent only logs the event.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }
}
