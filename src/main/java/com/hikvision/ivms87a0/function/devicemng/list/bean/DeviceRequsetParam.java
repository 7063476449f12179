/*
 * Write-only request body for one page of a store's devices. pageNo and pageSize are ints, so a
 * page left unset goes out as 0 rather than null.
 */
package com.hikvision.ivms87a0.function.devicemng.list.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 设备列表请求体
 */
public class DeviceRequsetParam extends BaseHttpBean {
    private int pageNo;
    private int pageSize;
    private String sessionId;
    private String storeId;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
