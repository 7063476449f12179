package com.hikvision.ivms87a0.function.sign.contacts.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 联系人请求对象
 */
public class ContactsReqObj extends BaseHttpBean {
}
