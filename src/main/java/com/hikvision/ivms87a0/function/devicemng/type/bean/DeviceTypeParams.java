/*
 * Write-only request body for one page of a device's type listing, given by deviceId and
 * sessionId. pageNo and pageSize go out as 0 if never set.
 */
package com.hikvision.ivms87a0.function.devicemng.type.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 设备通道类型请求体
 */
public class DeviceTypeParams extends BaseHttpBean {
    private String sessionId;
    private String deviceId;
    private int pageNo;
    private int pageSize;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
