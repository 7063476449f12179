/*
 * Contract for logging out of the server, reporting through an IOnLogoutCallback.
 */
package com.hikvision.ivms87a0.function.mine.biz;

/**
 * 与服务器登出业务接口
 *
 */
public interface ILogoutBiz {
    void logOut(String sessionId, IOnLogoutCallback callback);
}
