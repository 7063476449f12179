/*
 * Plain data holder for one recently played playback resource. It can be filled field by field
 * through setters or all at once through the seven-argument constructor. String fields left unset
 * stay null and int fields stay 0, which for isOnline reads as offline.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.bean;

/**
 * 录像回放：最近播放视频数据对象
 */
public class ObjRecordRecently {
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
    //状态，0：离线，1：在线
    private int isOnline = 0;

    /**
     * Leaves every field at its default: null strings, type 0, and offline.
     */
    public ObjRecordRecently(){

    }

    /**
     * The arguments follow the field order above. isOnline is expected to be 0 for offline or 1
     * for online, but it is stored without a check.
     */
    public ObjRecordRecently(String deviceSerial, String resourceId,String resourceName,String resourceSyscode,
            int resourceType,String picUrl,int isOnline ){
        this.deviceSerial = deviceSerial;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceSyscode = resourceSyscode;
        this.resourceType = resourceType;
        this.picUrl = picUrl;
        this.isOnline = isOnline;
    }

    /**
     * Returns the raw flag, 0 offline and 1 online per the field note; any other stored value
     * passes through unchanged.
     */
    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

}
