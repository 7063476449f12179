/*
 * Response bean whose data is a single string, null when the reply omits it.
 */
package com.hikvision.ivms87a0.function.devicemng.list.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 设备型号图片响应，data 为图片地址
 */
public class GetDevicePicResObj extends BaseHttpBean {
    private String data;

    public String getData() {
        return data;
    }
}
