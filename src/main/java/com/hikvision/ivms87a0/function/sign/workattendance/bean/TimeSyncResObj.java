package com.hikvision.ivms87a0.function.sign.workattendance.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 描述：时间同步结果, data is the server time in milliseconds.
 */
public class TimeSyncResObj extends BaseHttpBean {

    private long data;

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }
}
