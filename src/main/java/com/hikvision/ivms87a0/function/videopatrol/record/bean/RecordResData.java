/*
 * Data part of the camera list reply. rows starts as null and has no setter, so getRows() can
 * return null.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.bean;

import java.util.ArrayList;

/**
 * 录像回放监控点响应数据
 */
public class RecordResData {
    private ArrayList<RecordResRow> rows = null;

    public ArrayList<RecordResRow> getRows() {
        return rows;
    }
}
