/*
 * Delete-device response type. It adds only an explicit empty constructor to BaseResponse.
 */
package com.hikvision.ivms87a0.function.devicemng.list.bean;

import com.hikvision.ivms87a0.base.BaseResponse;

/**
 * 删除设备Res类
 */
public class DeviceDeleteResponse extends BaseResponse {

	public DeviceDeleteResponse() {
	}

}
