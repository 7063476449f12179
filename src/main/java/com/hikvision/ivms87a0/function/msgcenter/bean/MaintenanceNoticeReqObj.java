/*
 * Request body that declares no fields beyond BaseHttpBean.
 */
package com.hikvision.ivms87a0.function.msgcenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class MaintenanceNoticeReqObj extends BaseHttpBean {
}
