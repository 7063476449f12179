/*
 * Callback for the detailed resource list: either the loaded items, or an error code and message.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.biz;

import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;

import java.util.List;

public interface IGetDeviceRes {
	void onSuccess(List<ObjDeviceRes> list);

	void onFail(String errorCode, String msg);
}
