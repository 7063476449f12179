package com.hikvision.ivms87a0.function.login.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of mobileVerifyCode: sends an SMS code to mobile once the picture captcha fetched for
 * this device (imei) is answered.
 */
public class MobileVerifyCodeReqObj extends BaseHttpBean {

    private String mobile;
    private String captcha;
    private String imei;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
