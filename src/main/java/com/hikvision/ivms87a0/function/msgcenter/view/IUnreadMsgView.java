/*
 * Callbacks delivering the unread message count, or the failure code, message and description when
 * fetching it fails.
 */
package com.hikvision.ivms87a0.function.msgcenter.view;

import com.hikvision.ivms87a0.function.msgcenter.bean.UnreadMsgCount;

public interface IUnreadMsgView {
    void onGetUnreadMsgCount(UnreadMsgCount msgCount);
    void onGetUnreadMsgCountFail(String detailCode,String detailMsg,String detailDesc);
}
