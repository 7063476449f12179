/*
 * Holds the fields of one pushed record as plain mutable properties; every setter stores its
 * argument unchanged and every getter returns it, with no validation in between.
 */
package com.hikvision.ivms87a0.base.bean;

public class PushBean {
    private String row;
    private String faceToken;
    private Integer userType;

    private String vipName;

    /**
     * times and userType are boxed Integers, so they read as null until set, whereas faceTime is a
     * primitive long and reads 0 when never set.
     */
    private Integer times;//进店次数
    private long faceTime;//刷脸时间
    private String url;

    private String storeName;//门店名称

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    public long getFaceTime() {
        return faceTime;
    }

    /**
     * Any long is accepted, including 0 or negative values; nothing here fixes its unit.
     */
    public void setFaceTime(long faceTime) {
        this.faceTime = faceTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
