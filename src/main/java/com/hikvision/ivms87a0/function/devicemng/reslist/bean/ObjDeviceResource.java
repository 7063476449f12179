/*
 * Holds one device or channel resource in twenty private fields, each read and written only
 * through its own getter and setter. No accessor checks its value, so any value, including null,
 * is stored and returned unchanged. The three int fields (resourceStatus, channelNo and
 * deviceStatus) read 0 until set; every String field reads null until set.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.bean;

/**
 * 设备和通道 资源
 */
public class ObjDeviceResource {
    private String resourceId;
    private String resourceName;
    private String resourceSyscode;
    private String resourceType;
    /**
     * An int, unlike the String resourceType next to it, so an unset status cannot be told apart
     * from a status of 0.
     */
    private int resourceStatus;
    private int channelNo;
    /**
     * capFlag, favoResource, isRelate and isAssociate are kept as Strings; this class does no
     * boolean conversion, so callers compare their text.
     */
    private String capFlag;
    private String favoResource;
    /**
     * picUrl and imageUrl are independent fields; neither getter falls back to the other when its
     * own value is null.
     */
    private String picUrl;
    /**
     * The device fields below are stored apart from the resource fields above; nothing here links
     * them, so setting deviceId does not touch resourceId and the reverse.
     */
    private String deviceId;
    private String deviceName;
    private String deviceSerial;
    private String deviceSyscode;
    private String deviceType;
    private String deviceModel;
    private int deviceStatus;
    private String imageUrl;
    private String isRelate;
    private String isAssociate;
    private String storeId;

    /**
     * Like every accessor in this class, returns the stored value directly, with no default
     * applied.
     */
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

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public int getResourceStatus() {
        return resourceStatus;
    }

    public void setResourceStatus(int resourceStatus) {
        this.resourceStatus = resourceStatus;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getCapFlag() {
        return capFlag;
    }

    public void setCapFlag(String capFlag) {
        this.capFlag = capFlag;
    }

    public String getFavoResource() {
        return favoResource;
    }

    public void setFavoResource(String favoResource) {
        this.favoResource = favoResource;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceSyscode() {
        return deviceSyscode;
    }

    public void setDeviceSyscode(String deviceSyscode) {
        this.deviceSyscode = deviceSyscode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsRelate() {
        return isRelate;
    }

    public void setIsRelate(String isRelate) {
        this.isRelate = isRelate;
    }

    public String getIsAssociate() {
        return isAssociate;
    }

    public void setIsAssociate(String isAssociate) {
        this.isAssociate = isAssociate;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
