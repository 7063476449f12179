/*
 * Forwards an event key and context unchanged to Umeng's MobclickAgent.onEvent, adding nothing
 * else.
 */
package com.hikvision.clickagent;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class ClickAgent {

    public static void onEvent(Context mContext, String key) {

        MobclickAgent.onEvent(mContext, key);
    }
}
