/*
 * One camera channel; it is the row type of both the recent-camera and the favourite-camera
 * replies. Every field starts as null or 0, so a value missing from the reply reads as null or 0.
 * An isOnline of 0 therefore counts as not online.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

/**
 * 监控点（摄像头通道），列表、最近与收藏共用
 */
public class ObjResource {
    private String resourceId = null;
    private String resourceName = null;
    private String resourceSyscode = null;
    /**
     * resourceType and deviceModel have setters but no getters, so other code can store them here
     * but cannot read them back through this class.
     */
    private int resourceType = 0;
    private String deviceSerial = null;
    private String deviceType = null;
    private String deviceModel = null;
    /**
     * Defaults to 0 when absent, which is indistinguishable from a real channel 0.
     */
    private int channelNo = 0;
    /**
     * May be null, so code that loads the preview image must allow for a missing URL.
     */
    private String picUrl = null;
    /**
     * 1 means online.
     */
    private int isOnline = 0;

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

    public String getResourceSyscode() {
        return resourceSyscode;
    }

    public void setResourceSyscode(String resourceSyscode) {
        this.resourceSyscode = resourceSyscode;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }
}
