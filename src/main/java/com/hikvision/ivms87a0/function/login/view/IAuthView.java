package com.hikvision.ivms87a0.function.login.view;

import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 验证界面类
 */

public interface IAuthView {
    /**
     * 手机号校验成功
     */
    void onAuthPhoneNumSuccess();

    /**
     * 手机号校验失败
     * @param baseFailObj 错误信息
     */
    void onAuthPhoneNumFail(BaseFailObj baseFailObj);

    /**
     * 校验失败
     */
    void onAuthVerificationCodeFail(BaseFailObj baseFailObj);

    /**
     * 校验验证码正确
     */
    void onAuthVerificationCodeSuccess();
}
