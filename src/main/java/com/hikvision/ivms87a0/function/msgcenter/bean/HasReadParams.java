package com.hikvision.ivms87a0.function.msgcenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of hasReadMessage: with a messageId that message is marked read; without one, every
 * message of the type ("1" alarm, "2" system, "3" notice) is.
 */
public class HasReadParams extends BaseHttpBean {

    private String sessionId;
    private String messageId;
    private String type;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
