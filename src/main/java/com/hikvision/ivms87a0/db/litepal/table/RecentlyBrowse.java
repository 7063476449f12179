/*
 * LitePal model recording one browsed resource for a login account, with store, device and
 * resource identifiers, a picture URL and a long time value; the accessors only store and return
 * fields.
 */
package com.hikvision.ivms87a0.db.litepal.table;

import org.litepal.crud.DataSupport;

public class RecentlyBrowse extends DataSupport {
    /**
     * String fields start as null, so a record saved without setting them keeps null for those
     * values.
     */
    private String loginAccount = null;
    private String storeID = null;
    private String deviceSerial = null;
    private String resourceId = null;
    private String resourceName = null;
    private String resourceSyscode = null;
    /**
     * resourceType and isOnline are plain ints defaulting to 0, so an unset value cannot be told
     * apart from a real 0.
     */
    private int resourceType = 0;
    private int isOnline = 0;
    private String picUrl = null;
    /**
     * time defaults to 0 and its unit is not fixed here, so callers have to agree on one when
     * setting and comparing it.
     */
    private long time = 0;

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Stored unchanged; no check is made that it is a URL.
     */
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
