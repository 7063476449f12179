/*
 * Holds the fields of a sign-in request on top of BaseHttpBean. These cover when and where the
 * sign-in happened, given as latitude, longitude and address text, along with which store, type
 * and remark apply, related resource details and user ids to copy. Each private field has a plain
 * getter and setter with no checks, so any value, including null, is stored as given.
 * stringFileHashMap is public, has no accessor and maps names to File objects.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class SighInReqObj extends BaseHttpBean {

    private String buildingName;
    private String signinTime;
    private int signinType;
    /**
     * The list reference is stored and returned exactly as passed, so later changes the caller
     * makes to the list show up here.
     */
    private List<String> ccUserIds;
    private String  storeId;
    private String addressDetail;
    /**
     * Coordinates default to 0.0 when never set, which cannot be told apart from a real zero
     * value.
     */
    private double signinLat;
    private double signinLng;
    private String signinRemark;
    private String resourceId;
    private String resourceName;
    private String signinUrl;
    public HashMap<String,File> stringFileHashMap;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getSigninTime() {
        return signinTime;
    }

    public void setSigninTime(String signinTime) {
        this.signinTime = signinTime;
    }

    public int getSigninType() {
        return signinType;
    }

    public void setSigninType(int signinType) {
        this.signinType = signinType;
    }

    public List<String> getCcUserIds() {
        return ccUserIds;
    }

    public void setCcUserIds(List<String> ccUserIds) {
        this.ccUserIds = ccUserIds;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public double getSigninLat() {
        return signinLat;
    }

    public void setSigninLat(double signinLat) {
        this.signinLat = signinLat;
    }

    public double getSigninLng() {
        return signinLng;
    }

    public void setSigninLng(double signinLng) {
        this.signinLng = signinLng;
    }

    public String getSigninRemark() {
        return signinRemark;
    }

    public void setSigninRemark(String signinRemark) {
        this.signinRemark = signinRemark;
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

    public String getSigninUrl() {
        return signinUrl;
    }

    public void setSigninUrl(String signinUrl) {
        this.signinUrl = signinUrl;
    }
}
