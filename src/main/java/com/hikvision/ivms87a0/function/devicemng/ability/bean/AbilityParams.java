/*
 * Carries the channel-ability query: the session, the channel's resource id, its type code and the
 * store. These are the same four values that AlarmResAbilityAct hands to getAlarmAbilityList.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 通道能力请求体
 */
public class AbilityParams extends BaseHttpBean {
    private String sessionId;
    private String resourceId;
    private String resourceTypeCode;
    private String storeId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceTypeCode(String resourceTypeCode) {
        this.resourceTypeCode = resourceTypeCode;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
