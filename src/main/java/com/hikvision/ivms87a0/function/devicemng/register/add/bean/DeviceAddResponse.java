/*
 * Response bean whose data holds the new device's id and type as strings. It matches
 * AddDeviceResObj field for field, and data stays null when the reply omits it.
 */
package com.hikvision.ivms87a0.function.devicemng.register.add.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 添加设备响应，data 为新设备
 */
public class DeviceAddResponse extends BaseHttpBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String deviceId;
        private String deviceType;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceType() {
            return deviceType;
        }
    }
}
