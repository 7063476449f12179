/*
 * An HTTP request bean that adds one public userId field to BaseHttpBean.
 */
package com.hikvision.ivms87a0.function.login.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 错误信息请求报文
 *
 */
public class GetErrorMsgReqObj extends BaseHttpBean {
    public String userId;
}
