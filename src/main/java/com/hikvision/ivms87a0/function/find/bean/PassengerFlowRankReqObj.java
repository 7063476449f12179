/*
 * Request body for the passenger-flow ranking of an area over a time range. Every field is a
 * String, so level and type travel as digit strings such as "2" for month and "1" for top ten.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 客流排名请求，由 PassengerFlowBiz.getPassengerFlowRank 以 10051 发送。
 * level 为 "0" 日 "1" 周 "2" 月 "3" 年；type 为 "1" 前十、"0" 后十。
 */
public class PassengerFlowRankReqObj extends BaseHttpBean {
    private String opUserId;
    private String areaId;
    /**
     * startTime and endTime bound the period that level describes; both stay null until set.
     */
    private String startTime;
    private String endTime;
    private String level;
    private String type;

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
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

    public void setType(String type) {
        this.type = type;
    }
}
