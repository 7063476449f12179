/*
 * Write-only request body for one page of a device's resources, with a resourceType string. pageNo
 * and pageSize go out as 0 and strings as null when not set.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 设备下的通道列表请求体
 */
public class ObjDeviceResourceReq extends BaseHttpBean {
    private String sessionId;
    private String deviceId;
    private String resourceType;
    private int pageNo;
    private int pageSize;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
