/*
 * Request holder for fetching a device picture. Both public String fields start null.
 */
package com.hikvision.ivms87a0.function.devicemng.list.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 获取设备图片Req类
 */
public class GetDevicePicReqObj extends BaseHttpBean {

	public String sessionId = null;

	public String deviceModel = null;

}
