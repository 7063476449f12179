/*
 * Request bean for a store's arm/disarm plan list, with public sessionId and storeId fields set
 * directly.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 门店布撤防计划列表请求
 */
public class GetStoreAlarmReq extends BaseHttpBean {
    public String sessionId;
    public String storeId;
}
