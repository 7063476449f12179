/*
 * Response bean for plan evaluation; it adds nothing to BaseHttpBean.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.plankaopin;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class PlanKaopinRes extends BaseHttpBean {
}
