/*
 * One camera row of the playback list, read-only. It holds the camera's identity (device serial,
 * resource id, name, syscode), its type, its online state and its picture URL.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.bean;

/**
 * 录像回放监控点的一行
 */
public class RecordResRow {
    private String deviceSerial;
    private String resourceId;
    private String resourceName;
    private String resourceSyscode;
    private int resourceType;
    /**
     * isOnline is an int, not a boolean, and its values are not interpreted in this class.
     */
    private int isOnline;
    private String picUrl;

    public String getDeviceSerial() {
        return deviceSerial;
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

    public int getResourceType() {
        return resourceType;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
