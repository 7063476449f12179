package com.hikvision.ivms87a0.function.storemode.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 布撤防计划添加/修改/删除/开关返回
 */
public class AddDetSetAlarmResObj extends BaseHttpBean {
}
