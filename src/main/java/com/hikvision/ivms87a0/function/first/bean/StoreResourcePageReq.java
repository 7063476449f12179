package com.hikvision.ivms87a0.function.first.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of storeResourcePage: one page of the user's stores with their cameras.
 */
public class StoreResourcePageReq extends BaseHttpBean {

    private String userId;
    private int pageNo;
    private int pageSize;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
