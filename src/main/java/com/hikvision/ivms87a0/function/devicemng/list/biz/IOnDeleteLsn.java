/*
 * Reports a delete outcome by device id, or a failure code and message.
 */
package com.hikvision.ivms87a0.function.devicemng.list.biz;

public interface IOnDeleteLsn {

	void onSuccess(String deviceId);

	void onFail(String code, String msg);

}
