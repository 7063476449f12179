/*
 * Two callbacks: one on release, one receiving a MotionEvent.
 */
package com.hikvision.ivms87a0.widget.PTZDemo;

import android.view.MotionEvent;

public interface OnWheelTouchListener {
    void onRelease();
    void onEnableDistance(MotionEvent event);
}
