package com.hikvision.ivms87a0.function.sign.workattendance.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 描述：时间同步
 */
public class TimeSyncReqObj extends BaseHttpBean{

}
