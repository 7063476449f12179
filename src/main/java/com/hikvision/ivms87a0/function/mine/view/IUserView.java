/*
 * Callback for fetching the user profile: the User on success, or failure details on error.
 */
package com.hikvision.ivms87a0.function.mine.view;

import com.hikvision.ivms87a0.function.mine.bean.User;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 类描述：获取个人信息回调
 */
public interface IUserView {
    void onGetUserSuccess(User user);
    void onGetUserFail(BaseFailObj baseFailObj);
}
