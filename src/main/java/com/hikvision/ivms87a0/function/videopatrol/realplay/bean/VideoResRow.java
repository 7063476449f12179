/*
 * One row of the channel-list reply. It has getters only, so its fields are filled from outside
 * the class, for example by a parser. It holds the same fields as ObjResource, but the online
 * state is named resourceStatus instead of isOnline, and here resourceType and deviceModel have
 * getters.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

/**
 * @explain 监控点列表中的一行
 */
public class VideoResRow {
    private String resourceId;
    private String resourceName;
    private String resourceSyscode;
    private int resourceType;
    /**
     * 1 means online.
     */
    private int resourceStatus;
    private String deviceSerial;
    private String deviceType;
    private String deviceModel;
    private int channelNo;
    private String picUrl;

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

    public int getResourceStatus() {
        return resourceStatus;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
