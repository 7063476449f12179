/*
 * Carries the request for a weekly evaluation report: the store, the user and the start and end
 * dates of the week, with setters only.
 */
package com.hikvision.ivms87a0.function.kaopinweek.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 周考评报告请求（日期 yyyy-MM-dd）
 */
public class QueryWeeklyReportReq extends BaseHttpBean {
    private String storeId;
    private String userId;
    private String startDate;
    private String endDate;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
