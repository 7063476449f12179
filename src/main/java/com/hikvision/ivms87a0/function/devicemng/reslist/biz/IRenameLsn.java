/*
 * Callback for rename: either the resource id and new name, or an error code and message.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.biz;

public interface IRenameLsn {
	void onSuccess(String resId, String newName);

	void onFail(String errorCode, String msg);
}
