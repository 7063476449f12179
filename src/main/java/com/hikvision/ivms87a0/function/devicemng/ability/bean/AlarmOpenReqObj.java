/*
 * Request body for switching a resource's alarm on or off, sent by AlarmOpenBiz.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class AlarmOpenReqObj extends BaseHttpBean {
	public String userId;
	public String resourceId;
	public String status;
}
