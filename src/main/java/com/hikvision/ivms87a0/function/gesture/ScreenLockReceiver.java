package com.hikvision.ivms87a0.function.gesture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by RoboApp for screen off and screen on. Turning the screen off marks that the gesture
 * lock must be shown the next time a screen of the app comes to the front.
 */
public class ScreenLockReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            PatternLockUtils.isNeedShowPatternLock = true;
        }
    }
}
