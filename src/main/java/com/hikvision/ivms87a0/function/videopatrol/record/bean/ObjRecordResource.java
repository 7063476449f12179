/*
 * Data holder for one video resource of a store on the playback screen. AsyncGetRecordResList
 * builds one per response row and copies every field across from that row. There is only the
 * default constructor, so all values arrive through setters. Unset strings stay null and the ints
 * stay 0.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.bean;

/**
 * 录像回放：视频资源数据类
 */
public class ObjRecordResource {

    //ID
    private String deviceSerial = null;
    private String resourceId = null;
    //名字
    private String resourceName = null;
    private String resourceSyscode = null;
    //类型
    private int resourceType = 0;
    //状态，0：离线，1：在线
    private int isOnline = 0;
    //URL
    private String picUrl = null;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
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

    public String getResourceSyscode() {
        return resourceSyscode;
    }

    public void setResourceSyscode(String resourceSyscode) {
        this.resourceSyscode = resourceSyscode;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * 0 means offline and 1 online, as the field note says. No other value is rejected.
     */
    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

}
