package com.hikvision.ivms87a0.function.login.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 错误信息返回报文
 *
 */
public class GetErrorMsgResObj extends BaseHttpBean {
}
