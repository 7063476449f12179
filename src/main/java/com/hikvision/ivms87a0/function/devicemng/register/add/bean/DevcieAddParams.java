/*
 * Write-only request body for adding a device to a store by its serial and validateCode, with the
 * caller's sessionId. The setters only store values: nothing here checks format or emptiness, and
 * any field left unset stays null, partnerId, clientId and deviceModel included.
 */
package com.hikvision.ivms87a0.function.devicemng.register.add.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 添加设备请求体（序列号与验证码）
 */
public class DevcieAddParams extends BaseHttpBean {
    private String sessionId;
    private String storeId;
    private String serial;
    private String validateCode;
    private String partnerId;
    private String clientId;
    private String deviceModel;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
