/*
 * Holds the paging request for a store's evaluation record list: the store, the patrol type, the
 * first row and the row count. Each value is only settable.
 */
package com.hikvision.ivms87a0.function.history.list.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 门店考评记录列表请求（from 为起始行，size 为条数）
 */
public class HistoryResultParams extends BaseHttpBean {
    private String storeId;
    /**
     * 0 计划考评 1 巡店/抽查
     */
    private int patrolType;
    private int from;
    private int size;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setPatrolType(int patrolType) {
        this.patrolType = patrolType;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
