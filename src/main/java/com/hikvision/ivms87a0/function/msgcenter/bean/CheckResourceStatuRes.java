package com.hikvision.ivms87a0.function.msgcenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Reply of checkResourceStatu: data is 1 when the camera channel is online.
 */
public class CheckResourceStatuRes extends BaseHttpBean {

    private int data;

    public int getData() {
        return data;
    }
}
