/*
 * Logout listener; onFail gets an error code, a message and raw response text, which may be empty.
 */
package com.hikvision.ivms87a0.function.mine.biz;

import com.hikvision.ivms87a0.function.mine.bean.ObjLogout;

/**
 * 登出回调
 */

public interface IOnLogoutCallback {
    void onSuccess(ObjLogout response);

    void onFail(String errorCode, String msg, String errorJson);
}
