package com.hikvision.ivms87a0.function.devicemng.ezflowset.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 保存萤石服务设置Res类
 */
public class SaveEZSetBeanRes extends BaseHttpBean {

}
