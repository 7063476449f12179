/*
 * Response bean for one page of the device list. data.rows holds one Row per device, with the same
 * eleven fields as ObjDevice, which adds setters. Rows have getters only, so copying them into
 * ObjDevice is left to callers.
 */
package com.hikvision.ivms87a0.function.devicemng.list.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 设备列表响应
 */
public class DeviceResponse extends BaseHttpBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The server's message.
     */
    public String getMsg() {
        // Delegates to the inherited getMessage() and adds no logic of its own.
        return getMessage();
    }

    public static class Data {
        /**
         * Null when the reply has no rows field, so check both data and rows before iterating.
         */
        private List<Row> rows;

        public List<Row> getRows() {
            return rows;
        }
    }

    public static class Row {
        private String deviceId;
        private String deviceName;
        private String deviceSerial;
        private String deviceSyscode;
        private String deviceType;
        /**
         * The status, online and encryption flags are ints rather than booleans, and they read 0
         * when the reply omits them.
         */
        private int deviceStatus;
        private int isOnline;
        private int isEncrypt;
        private String picUrl;
        private String imageUrl;
        private String[] resTypeList;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public String getDeviceSyscode() {
            return deviceSyscode;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public int getDeviceStatus() {
            return deviceStatus;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public int getIsEncrypt() {
            return isEncrypt;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String[] getResTypeList() {
            return resTypeList;
        }
    }
}
