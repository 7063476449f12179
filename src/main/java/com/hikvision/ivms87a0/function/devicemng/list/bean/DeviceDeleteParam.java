/*
 * Write-only request body for removing a device. It identifies the device by both deviceId and
 * deviceSerial, together with the caller's sessionId, and any field left unset stays null.
 */
package com.hikvision.ivms87a0.function.devicemng.list.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 删除设备请求体
 */
public class DeviceDeleteParam extends BaseHttpBean {
    private String sessionId;
    private String deviceId;
    private String deviceSerial;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
