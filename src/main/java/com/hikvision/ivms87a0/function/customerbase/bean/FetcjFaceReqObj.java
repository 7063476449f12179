/*
 * Request of the face overview, set-only like the other request beans; it has no sessionId field,
 * and level is a String.
 */
package com.hikvision.ivms87a0.function.customerbase.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 客群概况请求（fetchFaceData）：门店或区域、统计层级与起止日期。
 */
public class FetcjFaceReqObj extends BaseHttpBean {
    private String storeId;
    private String areaId;
    /**
     * A String, so an unset level stays null rather than 0.
     */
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
