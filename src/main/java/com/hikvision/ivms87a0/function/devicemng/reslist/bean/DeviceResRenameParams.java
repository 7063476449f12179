/*
 * Write-only request body for renaming a resource. It holds resourceName and changeName side by
 * side, plus devSerial and detectorSerial, along with sessionId and resourceId. Unset strings stay
 * null, and sourceType is an int defaulting to 0 whose values nothing here explains.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 通道/探测器重命名请求体
 */
public class DeviceResRenameParams extends BaseHttpBean {
    private String sessionId;
    private String resourceId;
    private String resourceName;
    private String changeName;
    private String devSerial;
    private String detectorSerial;
    private int sourceType;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setChangeName(String changeName) {
        this.changeName = changeName;
    }

    public void setDevSerial(String devSerial) {
        this.devSerial = devSerial;
    }

    public void setDetectorSerial(String detectorSerial) {
        this.detectorSerial = detectorSerial;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
