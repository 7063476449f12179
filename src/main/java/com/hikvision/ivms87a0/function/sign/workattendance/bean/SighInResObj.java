/*
 * Response type for a sign-in call that adds nothing to BaseHttpBean.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class SighInResObj extends BaseHttpBean {

}
