package com.hikvision.ivms87a0.function.msgcenter.biz;

import com.hikvision.ivms87a0.http.response.IEmptyCallback;

/**
 * Read state of messages: mark a whole type read, count the unread ones.
 */
public interface IUnReadMessageBiz {
    void allHasRead(String sessionId, String type, IEmptyCallback callback);

    void getUnreadMessageCount(String sessionId, IOnGetUnreadMsgCountListener listener);
}
