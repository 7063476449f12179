/*
 * Delivers the picture value for a device model, or an error code and message.
 */
package com.hikvision.ivms87a0.function.devicemng.list.biz;

public interface IOnGetDevicePicLsn {

	void Success(String pic);

	void Error(String errorCode, String msg);

}
