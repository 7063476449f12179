package com.hikvision.ivms87a0.function.offline.bean;

/**
 * 点击HandWriteView时发送的事件
 */
public class PicClickEvent {
}
