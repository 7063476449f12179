/*
 * Write-only request body for one page of resources. Besides paging, session and store, it offers
 * three ways to pick a device: deviceId, deviceSerial and nvrDevId. listType is a free string;
 * every String left unset goes out as null, while unset pageNo and pageSize go out as 0.
 */
package com.hikvision.ivms87a0.function.devicemng.list.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 资源（通道/探测器）列表请求体
 */
public class ResourceRequsetParam extends BaseHttpBean {
    private int pageNo;
    private int pageSize;
    private String sessionId;
    private String storeId;
    private String deviceId;
    private String deviceSerial;
    private String listType;
    private String nvrDevId;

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

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setNvrDevId(String nvrDevId) {
        this.nvrDevId = nvrDevId;
    }
}
