package com.hikvision.ivms87a0.function.storemode.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 修改门店模式配置返回
 */
public class ChangeModeDetailResponse extends BaseHttpBean {
}
