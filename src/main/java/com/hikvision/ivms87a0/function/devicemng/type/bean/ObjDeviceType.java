/*
 * Holds one device channel type as a display name and a syscode. AsyncGetType and AsyncTypeRefresh
 * copy these from each server row's channel type name and channel type. The public constants are
 * type codes kept as strings.
 */
package com.hikvision.ivms87a0.function.devicemng.type.bean;

/**
 * 设备类型
 */
public class ObjDeviceType {
    public static final String TYPE_EZFUCK = "10230";
    /** 监控 */
    public static final String TYPE_MONITOR = "10300";
    /** 客流图 */
    public static final String TYPE_CHART_FLOW = "10301";
    /** 告警 */
    public static final String TYPE_ALARM = "10302";

    /**
     * Both fields stay null until set.
     */
    private String resourceTypeName = null; //资源节点类型名称
    private String resourceTypeSyscode = null; //资源节点类型编号

    public String getResourceTypeName() {
        return resourceTypeName;
    }

    public void setResourceTypeName(String resourceTypeName) {
        this.resourceTypeName = resourceTypeName;
    }

    public String getResourceTypeSyscode() {
        return resourceTypeSyscode;
    }

    public void setResourceTypeSyscode(String resourceTypeSyscode) {
        this.resourceTypeSyscode = resourceTypeSyscode;
    }
}
