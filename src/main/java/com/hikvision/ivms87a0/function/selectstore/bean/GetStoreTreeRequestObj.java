package com.hikvision.ivms87a0.function.selectstore.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 获取门店树请求接口,协议编号:1008603
 * 
 */
public class GetStoreTreeRequestObj extends BaseHttpBean {
}
