/*
 * Data part of the channel-list reply; getRows returns null when the reply has no rows.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import java.util.ArrayList;

/**
 * @explain 监控点列表响应数据
 */
public class VideoResData {
    private ArrayList<VideoResRow> rows = null;

    public ArrayList<VideoResRow> getRows() {
        return rows;
    }
}
