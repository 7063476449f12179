/*
 * Mutable channel record with the ten fields of ObjDeviceResourceRes.Data.Row plus resourceNo and
 * an ability list, so a parsed row can be copied in and extended. Its abilities use
 * ObjDeviceResourceRes.AbilityBean, the same type the row's ablityList holds, so that list can be
 * passed straight to setAbilityList.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.bean;

import java.util.List;

/**
 * 设备下的一个通道（监控点）及其能力
 */
public class ObjDeviceRes {
    private String resourceId;
    private String resourceName;
    private String resourceCode;
    private String resourceType;
    private String deviceId;
    private String deviceType;
    private String storeId;
    private String picUrl;
    /**
     * isUse and osdStatus are ints that read 0 when never set.
     */
    private int isUse;
    private int osdStatus;
    /**
     * The only field with a getter but no setter, so no method in this class can change it.
     */
    private String resourceNo;
    private List<ObjDeviceResourceRes.AbilityBean> abilityList;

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

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getOsdStatus() {
        return osdStatus;
    }

    public void setOsdStatus(int osdStatus) {
        this.osdStatus = osdStatus;
    }

    public String getResourceNo() {
        return resourceNo;
    }

    /**
     * Returns the stored list itself, which is null until set, so adding or removing items changes
     * this record.
     */
    public List<ObjDeviceResourceRes.AbilityBean> getAbilityList() {
        return abilityList;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setAbilityList(List<ObjDeviceResourceRes.AbilityBean> abilityList) {
        this.abilityList = abilityList;
    }
}
