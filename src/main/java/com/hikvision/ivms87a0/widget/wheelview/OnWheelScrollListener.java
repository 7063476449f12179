/*
 * Callbacks for the start and end of a wheel's scrolling; DatePickerDialog acts only on the finish
 * callback.
 */
package com.hikvision.ivms87a0.widget.wheelview;

/**
 * 卷轴视滚动监听器
 */
public interface OnWheelScrollListener {


    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
