/*
 * Request bean that sets the enable state of one detector, addressed by device serial and detector
 * serial.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 探测器开关请求
 */
public class SetTanCeOnReqObj extends BaseHttpBean {
    public String sessionId;
    public String devSerial;
    public String detectorSerial;
    public int enable;
}
