package com.hikvision.ivms87a0.function.login.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of authPhoneNum: the phone number to send a verification code to.
 */
public class AuthPhoneNumParams extends BaseHttpBean {

    private String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
