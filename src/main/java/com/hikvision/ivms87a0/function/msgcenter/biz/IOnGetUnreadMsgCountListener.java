package com.hikvision.ivms87a0.function.msgcenter.biz;

import com.hikvision.ivms87a0.function.msgcenter.bean.UnreadMsgCount;

/**
 * Result of the unread message count request. onFail gets the error code, message and raw reply.
 */
public interface IOnGetUnreadMsgCountListener {
    void onSuccess(UnreadMsgCount unreadMsgCount);

    void onFail(String code, String msg, String detail);
}
