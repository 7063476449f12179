/*
 * Data holder for one playback video, with the same id, name, type and picture fields as
 * ObjRecordResource but no online flag. Values are set only through setters. Strings start as null
 * and the type starts at 0.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.bean;

/**
 * 录像回放：视频数据对象
 */
public class ObjRecordVideo {

    //ID
    private String deviceSerial = null;
    private String resourceId = null;
    //名字
    private String resourceName = null;
    private String resourceSyscode = null;
    //类型
    private int resourceType = 0;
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

    /**
     * The type is a plain int with no range check, and 0 is also what an unset object returns.
     */
    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

}
