package com.hikvision.ivms87a0.function.login.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 忘记密码修改返回码
 */
public class ResetForgetPasswordResObj extends BaseHttpBean {

}
