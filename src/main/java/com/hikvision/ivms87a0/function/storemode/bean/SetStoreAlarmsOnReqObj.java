/*
 * Request bean that turns a store's arm/disarm plan master switch on or off, with its fields set
 * directly.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 门店布撤防计划总开关请求
 */
public class SetStoreAlarmsOnReqObj extends BaseHttpBean {
    public String sessionId;
    public String storeId;
    /**
     * 1 开 0 关
     */
    public int status;
}
