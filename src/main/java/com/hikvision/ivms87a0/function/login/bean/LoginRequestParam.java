package com.hikvision.ivms87a0.function.login.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of login. The password is the SHA-256 hex of what the user typed (the saved one for the
 * automatic login). isForce is 1 to take over a session open on another terminal; captcha is ""
 * when none is asked for.
 */
public class LoginRequestParam extends BaseHttpBean {

    private String userName;
    private String password;
    private String deviceId;
    private String captcha;
    private int isForce;
    private String pushToken;

    public LoginRequestParam(String userName, String password, String deviceId, String captcha) {
        this.userName = userName;
        this.password = password;
        this.deviceId = deviceId;
        this.captcha = captcha;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
