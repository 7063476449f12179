package com.hikvision.ivms87a0.widget.wheelview;

/**
 * 滚轮监听器
 */
public interface OnWheelChangedListener {

    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue 之前的项索引
     * @param newValue 当前的索引
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
