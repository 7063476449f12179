/*
 * Callback for a device resource list request: a list of ObjDeviceRes on success, or a code,
 * message and raw response body on failure.
 */
package com.hikvision.ivms87a0.function.devicemng.list.biz;

import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;

import java.util.List;

public interface IOnGetDeviceResourceListLsn {

	/**
	 * @category 获取设备资源列表的时候，有问题的话，回调如下函数
	 */
	void onFail(String code, String msg,String responseBody);

	/**
	 * @category 获取设备资源列表的时候，成功的话，回调如下函数
	 **/
	void onSuccess(List<ObjDeviceRes> deviceList);

}
