package com.hikvision.ivms87a0.function.mine.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request that carries only the session id.
 */
public class GetUserParams extends BaseHttpBean {

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
