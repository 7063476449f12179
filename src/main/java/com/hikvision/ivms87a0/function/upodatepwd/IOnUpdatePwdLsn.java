/*
 * Callback pair through which a password change reports its outcome.
 */
package com.hikvision.ivms87a0.function.upodatepwd;

public interface IOnUpdatePwdLsn {
    /**
     * 修改密码成功
     */
    void onSuccess();

    /**
     * 修改密码失败
     */
    void onFail(String code, String msg);
}
