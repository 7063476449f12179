/*
 * Callback for relating devices: success hands back a relation request object, and failure gives a
 * message and error code.
 */
package com.hikvision.ivms87a0.function.devicemng.list.biz;

import com.hikvision.ivms87a0.function.devicemng.list.bean.RelationDeviceReqObj;

public interface IOnRelevanceDeviceLsn {

	void Success(RelationDeviceReqObj relationDeviceReqObj);

	void Error(String failInfo, String errorCode);
}
