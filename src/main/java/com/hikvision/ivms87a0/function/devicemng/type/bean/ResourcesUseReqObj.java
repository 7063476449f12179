/*
 * Request body that enables or disables several channels at once for the acting user: resourceIds
 * names the channels, isEnable gives the direction and serviceType gives a service code.
 */
package com.hikvision.ivms87a0.function.devicemng.type.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 通道启用/停用请求体；isEnable 1 启用
 */
public class ResourcesUseReqObj extends BaseHttpBean {
    private String opUserId;
    /**
     * Unset ints stay 0, so isEnable and serviceType need explicit setter calls before sending.
     */
    private int isEnable;
    private int serviceType;
    private List<String> resourceIds;

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setResourceIds(List<String> resourceIds) {
        this.resourceIds = resourceIds;
    }
}
