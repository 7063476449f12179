/*
 * Callbacks a login screen implements; LoginPresenter delivers onSuccess and onFail through its
 * handler.
 */
package com.hikvision.ivms87a0.function.login.view;

import com.hikvision.ivms87a0.function.login.bean.LoginResponse;

/**
 * @desc 登录用户接口视图。
 */

public interface ILoginView {
    void showLoading();
    void hideLoading();
    void onSuccess( LoginResponse response);
    void onFail(String flag,String info);
    void onError(String info);
}
