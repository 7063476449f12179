package com.hikvision.ivms87a0.function.first.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of queryHomeOverview: size stores from offset from, optionally one store only.
 */
public class QueryHomeOverviewReq extends BaseHttpBean {

    private int from;
    private int size;
    private String storeId;

    public void setFrom(int from) {
        this.from = from;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
