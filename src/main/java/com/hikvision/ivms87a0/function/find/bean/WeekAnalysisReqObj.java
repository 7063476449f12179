/*
 * Request body for the weekday flow breakdown of one store or area. All fields are strings and
 * stay null until set, so a request for a view other than the week simply leaves endTime null.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 周客流量分析请求，由 PassengerFlowBiz.getWeekAnalysis 以 10051 发送。只有周视图带 endTime。
 */
public class WeekAnalysisReqObj extends BaseHttpBean {
    private String opUserId;
    private String storeId;
    private String areaId;
    private String startTime;
    private String endTime;
    /**
     * Selects which period view the startTime belongs to.
     */
    private String level;

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
