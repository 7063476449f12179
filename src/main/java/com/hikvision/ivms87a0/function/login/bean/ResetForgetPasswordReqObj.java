package com.hikvision.ivms87a0.function.login.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of resetForgetPassword: the phone number, the SMS code and the new password
 * (SHA-256 hex).
 */
public class ResetForgetPasswordReqObj extends BaseHttpBean {

    private String mobile;
    private String verifyCode;
    private String newPassword;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
