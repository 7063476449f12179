package com.hikvision.ivms87a0.function.login.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Reply of authVerificationCode: only the code and message are read.
 */
public class AuthVerificationRes extends BaseHttpBean {
}
