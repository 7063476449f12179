/*
 * Carries the request for the weekly question ranking: the store and user, the date span, and a
 * page window given as a starting row (from) and a row count (size). Values are only set here and
 * are read by no getter.
 */
package com.hikvision.ivms87a0.function.kaopinweek.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 周问题排行请求（日期 yyyy-MM-dd，from 起始行，size 条数）
 */
public class QueryWeeklyQuestionReportReq extends BaseHttpBean {
    private String storeId;
    private String userId;
    private String startDate;
    private String endDate;
    private int from;
    private int size;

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

    public void setFrom(int from) {
        this.from = from;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
