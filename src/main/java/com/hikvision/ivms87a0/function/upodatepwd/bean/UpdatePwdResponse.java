package com.hikvision.ivms87a0.function.upodatepwd.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Reply of changePassword; only code and message are read.
 */
public class UpdatePwdResponse extends BaseHttpBean {
}
