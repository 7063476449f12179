/*
 * Declares the device-management operations; each result comes back through the listener passed in
 * rather than as a return value.
 */
package com.hikvision.ivms87a0.function.devicemng.list.biz;

import com.hikvision.ivms87a0.function.devicemng.list.bean.AddDeviceReqObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.RelationDeviceReqObj;

public interface IDeviceListBiz {

	void getDeviceList(String sessionId, String storeId, int page, int pageSize, IOnGetDeviceListLsn lsn);

	/**
	 * listType and deviceId shape the resource request; in the shown implementation a listType of
	 * "4" also sends deviceId as nvrDevId.
	 */
	void getResourceList(String sessionId, String storeId, String listType, String deviceSerial, String deviceId, int page, int pageSize, IOnGetResourceListLsn lsn);

	void deleteDevice(String sessionId, String serial, String deviceId, IOnDeleteLsn lsn);

	void updateDevice(String sessionId, String storeId, String serial, String deviceId, String deviceName, IOnUpdateDeviceLsn lsn);

	void addDevice(String sessionId, AddDeviceReqObj addDeviceReqObj, final IOnAddLsn lsn);

	void getDevicePic(String sessionId, String deviceMode, IOnGetDevicePicLsn lsn);

	void relationDevice(String sessionId, RelationDeviceReqObj relationDeviceReqObj, IOnRelevanceDeviceLsn lsn);
}
