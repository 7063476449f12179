/*
 * Two message list requests reporting to an IOnGetMessageLsn; only the system list call takes
 * currentTime to anchor its paging.
 */
package com.hikvision.ivms87a0.function.msgcenter.biz;

/**
 * Message lists of the message centre.
 */
public interface IMessageBiz {
    void getMessageList(String sessionId, String type, int pageNo, int pageSize, IOnGetMessageLsn lsn);

    void getSystemMessageList(String sessionId, String type, int pageNo, int pageSize, long currentTime,
                              IOnGetMessageLsn lsn);
}
