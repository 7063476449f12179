/*
 * Request body for the unread count: MessageBiz.getUnreadMessageCount sets only the session id,
 * then serializes it with toParams.
 */
package com.hikvision.ivms87a0.function.msgcenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of unreadMessagesCounts.
 */
public class UnreadMsgCountParams extends BaseHttpBean {

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
