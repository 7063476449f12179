package com.hikvision.ivms87a0.function.login.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 短信验证成功返回码
 */
public class MobileVerifyCodeResObj extends BaseHttpBean {
}
