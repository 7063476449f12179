/*
 * Write-only request body for renaming a device. deviceName carries the new name, and the device
 * is given by deviceId and serial within storeId, with sessionId for the caller.
 */
package com.hikvision.ivms87a0.function.devicemng.list.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 设备重命名请求体
 */
public class DeviceUpdateParam extends BaseHttpBean {
    private String sessionId;
    private String storeId;
    private String deviceId;
    private String deviceName;
    private String serial;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
