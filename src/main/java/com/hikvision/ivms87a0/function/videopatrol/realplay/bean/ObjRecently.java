/*
 * Plain holder for one resource's device serial, id, name, syscode, type, picture URL and online
 * flag. It can be filled all at once through the full constructor or field by field through
 * setters.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

public class ObjRecently {
    private String deviceSerial = null;
    private String resourceId = null;
    private String resourceName = null;
    private String resourceSyscode = null;
    /**
     * Both ints default to 0 and every string to null. An instance built by the no-argument
     * constructor therefore reads resourceType 0 and isOnline 0 until they are set.
     */
    private int resourceType = 0;
    private String picUrl = null;
    private int isOnline = 0;

    /**
     * Leaves every field at its default, so callers fill the object through the setters.
     */
    public ObjRecently() {

    }

    /**
     * Argument order matters: resourceType comes after four strings, picUrl follows it and
     * isOnline is last. Swapping two of the String arguments still compiles, so check the order at
     * each call.
     */
    public ObjRecently(String deviceSerial, String resourceId, String resourceName, String resourceSyscode, int resourceType, String picUrl, int isOnline) {
        this.deviceSerial = deviceSerial;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceSyscode = resourceSyscode;
        this.resourceType = resourceType;
        this.picUrl = picUrl;
        this.isOnline = isOnline;
    }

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
