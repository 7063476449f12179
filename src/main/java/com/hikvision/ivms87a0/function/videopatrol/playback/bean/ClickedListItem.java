package com.hikvision.ivms87a0.function.videopatrol.playback.bean;

/**
 * 录像列表中被点击的一项（RemoteListClickListener 的参数）
 */
public class ClickedListItem {
}
