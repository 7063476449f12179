package com.hikvision.ivms87a0.function.videopatrol.playback.bean;

/**
 * 录像列表的一行（QueryPlayBackListTaskCallback 的结果元素）
 */
public class CloudPartInfoFileEx {
}
