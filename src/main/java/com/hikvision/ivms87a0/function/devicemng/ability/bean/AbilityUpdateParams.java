/*
 * Carries a channel's identity fields and its ability rows for an ability update, each written
 * through a setter only. It repeats most of AbilityResponse.Data's identity fields, adds
 * sessionId, channelNo and resourceTypeSyscode, and leaves out resourceCode.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.ArrayList;

/**
 * 修改通道能力请求体
 */
public class AbilityUpdateParams extends BaseHttpBean {
    /**
     * The session id is carried in the body here, as it is in AbilityParams and
     * SaveIoMonitorsParams.
     */
    private String sessionId;
    private String resourceId;
    private String resourceName;
    private String resourceNo;
    private String channelNo;
    private String resourceType;
    private String resourceTypeSyscode;
    private String deviceId;
    private String storeId;
    private String tenantId;
    /**
     * Typed as ArrayList, so setCcAbilities accepts only an ArrayList or one of its subclasses;
     * each element is a RequestRow.
     */
    private ArrayList<RequestRow> ccAbilities;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceNo(String resourceNo) {
        this.resourceNo = resourceNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceTypeSyscode(String resourceTypeSyscode) {
        this.resourceTypeSyscode = resourceTypeSyscode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setCcAbilities(ArrayList<RequestRow> ccAbilities) {
        this.ccAbilities = ccAbilities;
    }
}
