/*
 * Holds the reply that lists channel types. The data object wraps rows, and each row pairs a type
 * code with its display name; fields are only read through getters, so all values come from the
 * parsed reply.
 */
package com.hikvision.ivms87a0.function.devicemng.type.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 设备通道类型响应
 */
public class DeviceTypeResponse extends BaseHttpBean {
    /**
     * Stays null until filled from the reply; callers reach the rows through getData().getRows().
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Row> rows;

        public List<Row> getRows() {
            return rows;
        }
    }

    public static class Row {
        private String channelType;
        private String channelTypeName;

        public String getChannelType() {
            return channelType;
        }

        public String getChannelTypeName() {
            return channelTypeName;
        }
    }
}
