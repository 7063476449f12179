/*
 * Response bean for the OSD status request; its fields come from BaseHttpBean.
 */
package com.hikvision.ivms87a0.function.devicemng.type.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class OSDResObj extends BaseHttpBean {
}
