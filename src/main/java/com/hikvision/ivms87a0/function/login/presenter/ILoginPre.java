package com.hikvision.ivms87a0.function.login.presenter;

import com.hikvision.ivms87a0.base.IPresenter;

/**
 * @desc 登录FM实现接口。
 */

public interface ILoginPre extends IPresenter
{
    /**
     * 登录。
     * @param usn 用户名。
     * @param pwd 密码。
     * @param deviceId 设备标识。
     * @param captcha 验证码。
     * @param pushToken 推送 Token。
     * @param force 登录覆盖。
     */
    void login(String usn, String pwd,String deviceId,String captcha, String pushToken, int force);
}
