/*
 * Receives an add-device result: the response object, or an error code and message.
 */
package com.hikvision.ivms87a0.function.devicemng.list.biz;

import com.hikvision.ivms87a0.function.devicemng.list.bean.AddDeviceResObj;

public interface IOnAddLsn {

	void Success(AddDeviceResObj res);

	void Error(String errorCode, String msg);

}
