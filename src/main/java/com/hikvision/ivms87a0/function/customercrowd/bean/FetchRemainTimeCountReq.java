/*
 * Carries the dwell-time query with the same store, area, level and time-range fields as the
 * hour-count request; because every field is a String, any value left unset stays null.
 */
package com.hikvision.ivms87a0.function.customercrowd.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 停留时长分布请求（fetchRemainTimeCount）。
 */
public class FetchRemainTimeCountReq extends BaseHttpBean {
    private String storeId;
    private String areaId;
    private String level;
    private String startTime;
    private String endTime;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
