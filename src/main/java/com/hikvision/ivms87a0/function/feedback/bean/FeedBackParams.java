package com.hikvision.ivms87a0.function.feedback.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of feedBack: a title and text sent to the chosen partner (service provider).
 */
public class FeedBackParams extends BaseHttpBean {

    private String sessionId;
    private String title;
    private String partnerId;
    private String content;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
