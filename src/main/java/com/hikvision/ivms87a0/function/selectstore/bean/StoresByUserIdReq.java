/*
 * Request for one page of the user's stores, ordered by distance from the given point and
 * optionally filtered by store name. It has setters only.
 */
package com.hikvision.ivms87a0.function.selectstore.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 获取用户门店列表（分页，按距离，可按名称过滤）
 */
public class StoresByUserIdReq extends BaseHttpBean {
    private String userId;
    private String storeName;
    /**
     * Coordinates are float, which keeps about seven significant digits. A longitude like
     * 120.123456 is therefore kept to roughly four or five decimals.
     */
    private float storeLat;
    private float storeLng;
    private int pageNo;
    private int pageSize;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreLat(float storeLat) {
        this.storeLat = storeLat;
    }

    public void setStoreLng(float storeLng) {
        this.storeLng = storeLng;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
