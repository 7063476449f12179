/*
 * Serializable value object for one alarm message, filled through its setters and read by the
 * alarm list and detail screen. Java serialization of the extra also writes picList, so the
 * AlarmResponse.Pic elements must be Serializable as well, or writing an object with a non-empty
 * list fails. Some fields, such as messageType, type, status, resourceSyscode and channelNo, have
 * setters but no getters in this class.
 */
package com.hikvision.ivms87a0.function.msgcenter.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Alarm message handed to the list and passed to AlarmDetailAct as a Serializable extra.
 * isRead is 2 once read; any other value shows as unread.
 */
public class ObjAlarm implements Serializable {

    private String messageId;
    private String messageTitle;
    private String messageType;
    private String messagePicUrl;
    private String alarmType;
    private String type;
    private int status;
    /**
     * Defaults to 0 until setIsRead is called, which shows as unread since only 2 means read.
     */
    private int isRead;
    /**
     * Plain long with no unit fixed by this class; it stays 0 until setCreateTime is called.
     */
    private long createTime;
    private String resourceId;
    private String resourceName;
    private String resourceSyscode;
    private int channelNo;
    private String storeId;
    private String storeName;
    private String userId;
    /**
     * Starts as an empty list so getPicList returns a list even when setPicList is never called.
     */
    private List<AlarmResponse.Pic> picList = new ArrayList<AlarmResponse.Pic>();

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessagePicUrl() {
        return messagePicUrl;
    }

    public void setMessagePicUrl(String messagePicUrl) {
        this.messagePicUrl = messagePicUrl;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceSyscode(String resourceSyscode) {
        this.resourceSyscode = resourceSyscode;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Never null: a message without pictures gives an empty list.
     */
    public List<AlarmResponse.Pic> getPicList() {
        return picList;
    }

    public void setPicList(List<AlarmResponse.Pic> picList) {
        // A null argument is swapped for a new empty list, keeping the getter's never-null rule; a
        // non-null list is kept by reference, so later changes the caller makes to it show through
        // getPicList.
        this.picList = picList == null ? new ArrayList<AlarmResponse.Pic>() : picList;
    }
}
