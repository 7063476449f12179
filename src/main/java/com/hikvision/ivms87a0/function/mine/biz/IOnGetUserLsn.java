/*
 * Listener for fetching the user profile, receiving the parsed User or a BaseFailObj with code and
 * message.
 */
package com.hikvision.ivms87a0.function.mine.biz;

import com.hikvision.ivms87a0.function.mine.bean.User;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 获取用户数据回调
 */
public interface IOnGetUserLsn {
    void onSuccess(User user);

    void onFail(BaseFailObj baseFailObj);
}
