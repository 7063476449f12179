/*
 * Callback contract for a resource list request: success delivers device resources plus detectors,
 * while failure delivers a code, message and error code.
 */
package com.hikvision.ivms87a0.function.devicemng.list.biz;

import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;

import java.util.List;

public interface IOnGetResourceListLsn {

	void onSuccess(List<ObjDeviceResource> objDevices,List<ObjDetector> result2);

	void onFail(String code, String failInfo,
			String errorCode);
}
