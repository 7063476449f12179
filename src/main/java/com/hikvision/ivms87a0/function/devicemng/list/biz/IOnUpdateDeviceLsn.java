/*
 * Callback for a device update: success reports the id and new name.
 */
package com.hikvision.ivms87a0.function.devicemng.list.biz;

public interface IOnUpdateDeviceLsn {

	void onSuccess(String id, String newName);

	void onFail(String code, String failValue);
}
