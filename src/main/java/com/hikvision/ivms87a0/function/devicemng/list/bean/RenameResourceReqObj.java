/*
 * Request holder for renaming a channel. Its seven public String fields have no initializers, so
 * each starts null.
 */
package com.hikvision.ivms87a0.function.devicemng.list.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 重命名通道Req类
 */
public class RenameResourceReqObj extends BaseHttpBean {
	public String resourcName;
	public String changeName;
	public String sourceType;
	public String sessionId;
	public String devSerial;
	public String detectorSerial;
	public String resourceId;
}
