package com.hikvision.ivms87a0.function.storemode.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 切换门店模式返回
 */
public class ChangeModeResponse extends BaseHttpBean {
}
