package com.hikvision.ivms87a0.function.login.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of authVerificationCode: the phone number and the code received by SMS.
 */
public class AuthVerificationParams extends BaseHttpBean {

    private String phoneNumber;
    private String verificationCode;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
