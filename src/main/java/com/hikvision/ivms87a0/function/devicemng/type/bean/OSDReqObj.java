/*
 * Request body that switches the text overlay of one channel, named by resourceId, with status
 * choosing the state.
 */
package com.hikvision.ivms87a0.function.devicemng.type.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 通道 OSD 文字叠加开关请求体；status 1 开启
 */
public class OSDReqObj extends BaseHttpBean {
    private String resourceId;
    /**
     * Stays 0 until setStatus is called; 1 turns the overlay on.
     */
    private int status;

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
