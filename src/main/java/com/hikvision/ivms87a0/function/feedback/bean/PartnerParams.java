package com.hikvision.ivms87a0.function.feedback.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 包名：     com.hikvision.ivms87a0.function.feedback.bean
 * 类描述：   获取合作伙伴列表参数类
 */
public class PartnerParams extends BaseHttpBean{
}
