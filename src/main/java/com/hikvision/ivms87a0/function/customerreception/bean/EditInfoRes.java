package com.hikvision.ivms87a0.function.customerreception.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * function:修改客户信息返回
 */

public class EditInfoRes extends BaseHttpBean {
}
