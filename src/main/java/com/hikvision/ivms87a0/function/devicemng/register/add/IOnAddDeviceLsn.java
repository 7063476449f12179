/*
 * Receives the outcome of adding a device: id and type, or code, message and detail.
 */
package com.hikvision.ivms87a0.function.devicemng.register.add;

public interface IOnAddDeviceLsn {
	
	void onSuccess(String deviceId,String deviceType);
	
	void onFail(String code,String msg,String detail);
}
