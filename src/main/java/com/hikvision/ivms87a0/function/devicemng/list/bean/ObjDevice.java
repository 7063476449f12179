/*
 * Mutable device record with the same eleven fields as DeviceResponse.Row, each with a getter and
 * a setter. It is the object DeviceDialog hands to its rename and delete callbacks.
 */
package com.hikvision.ivms87a0.function.devicemng.list.bean;

/**
 * 门店下的一台设备
 */
public class ObjDevice {
    private String deviceId;
    private String deviceName;
    private String deviceSerial;
    private String deviceSyscode;
    private String deviceType;
    /**
     * deviceStatus, isOnline and isEncrypt are int flags that read 0 when never set.
     */
    private int deviceStatus;
    private int isOnline;
    private int isEncrypt;
    /**
     * picUrl and imageUrl are separate fields, and neither getter falls back to the other when its
     * value is null.
     */
    private String picUrl;
    private String imageUrl;
    private String[] resTypeList;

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

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the stored array itself, so writing into the result changes this device's list.
     */
    public String[] getResTypeList() {
        return resTypeList;
    }

    /**
     * Keeps the caller's array without copying it, so later edits the caller makes are seen here.
     */
    public void setResTypeList(String[] resTypeList) {
        this.resTypeList = resTypeList;
    }
}
