/*
 * Request holder for adding a device. validateCode starts at 0 and every String field starts null
 * until the caller assigns it.
 */
package com.hikvision.ivms87a0.function.devicemng.list.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 添加设备Req类
 */
public class AddDeviceReqObj extends BaseHttpBean {
    public String session = null;

    public String storeId = null;

    public String serial = null;

    public int validateCode = 0;

    public String clientId = null;

    public String partnerId = null;

    public String deviceMode = null;
}
