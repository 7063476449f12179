/*
 * Event object carrying the store mode value after a successful mode switch.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

/**
 * 门店模式切换成功后发出的事件
 */
public class ModeChangeEvent {
    public int mode;

    public ModeChangeEvent(int mode) {
        this.mode = mode;
    }
}
