/*
 * Request that records a camera as recently viewed, identified by resourceId and sent together
 * with resourceUrl. It has setters only, and any field left unset stays null.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * @explain 记录最近浏览的摄像头请求体
 */
public class PutRecentCameraParams extends BaseHttpBean {
    private String sessionId;
    private String resourceId;
    private String resourceUrl;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}
