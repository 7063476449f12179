/*
 * Holds the reply of the alarm message list: a data object with one page of messages and the
 * unread count. Each message carries its store, its camera resource and a list of pictures. Only
 * the pictures are Serializable, so a picture list can be passed on by itself, while whole rows
 * and replies cannot travel that way.
 */
package com.hikvision.ivms87a0.function.msgcenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of alarmMessageList: one page of alarm messages and the user's unread alarm count.
 */
public class AlarmResponse extends BaseHttpBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private MessageList messageList;
        /**
         * Counts all of the user's unread alarms, not only those on this page, so it can be larger
         * than the number of rows returned.
         */
        private int unReadNum;

        public MessageList getMessageList() {
            return messageList;
        }

        public int getUnReadNum() {
            return unReadNum;
        }
    }

    /**
     * Wraps the rows one level under messageList, so callers reach them as
     * getData().getMessageList().getRows().
     */
    public static class MessageList {
        private List<Row> rows;

        public List<Row> getRows() {
            return rows;
        }
    }

    /**
     * One alarm message. status is 1 while unread and 2 once read.
     */
    public static class Row {
        /**
         * The value a read-mark request sends as messageId to mark only this one message as read.
         */
        private String messageId;
        private String messageTitle;
        private String messageType;
        private String messagePicUrl;
        private String alarmType;
        private String type;
        /**
         * Compare with 1 (unread) or 2 (read). A Row whose status was never filled keeps the int
         * default of 0, which matches neither state.
         */
        private int status;
        private long createTime;
        private String resourceId;
        private String resourceName;
        private String resourceSyscode;
        private int channelNo;
        private String storeId;
        private String storeName;
        private String userId;
        private List<Pic> picList;

        public String getMessageId() {
            return messageId;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getMessagePicUrl() {
            return messagePicUrl;
        }

        public String getAlarmType() {
            return alarmType;
        }

        public String getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getResourceSyscode() {
            return resourceSyscode;
        }

        public int getChannelNo() {
            return channelNo;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getUserId() {
            return userId;
        }

        public List<Pic> getPicList() {
            return picList;
        }
    }

    /**
     * One picture of an alarm and the camera channel (device serial + channel number) that took it.
     */
    public static class Pic implements Serializable {
        private String urlBig;
        private String urlSmall;
        private String deviceSerial;
        private int resourceNo;
        private String resourceName;

        public String getUrlBig() {
            return urlBig;
        }

        public String getUrlSmall() {
            return urlSmall;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public int getResourceNo() {
            return resourceNo;
        }

        public String getResourceName() {
            return resourceName;
        }
    }
}
