/*
 * Update-device response type. It adds only an explicit empty constructor to BaseResponse.
 */
package com.hikvision.ivms87a0.function.devicemng.list.bean;

import com.hikvision.ivms87a0.base.BaseResponse;

/**
 * 修改设备信息Res类
 */
public class DeviceUpdateResponse extends BaseResponse {
	public DeviceUpdateResponse() {
	}

}
