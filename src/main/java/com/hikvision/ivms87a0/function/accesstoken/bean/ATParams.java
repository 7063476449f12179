package com.hikvision.ivms87a0.function.accesstoken.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of accessToken (the camera cloud token of the user).
 */
public class ATParams extends BaseHttpBean {

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
