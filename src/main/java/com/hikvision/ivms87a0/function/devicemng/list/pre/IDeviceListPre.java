/*
 * Lists what the device list screen can ask of its presenter: paged device and resource lists,
 * deleting, updating, relating and adding devices, and fetching a device picture by model. Every
 * method returns void; the implementation shown reports results back to the view instead.
 */
package com.hikvision.ivms87a0.function.devicemng.list.pre;

import com.hikvision.ivms87a0.function.devicemng.list.bean.AddDeviceReqObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.RelationDeviceReqObj;

public interface IDeviceListPre {

	void getDeviceList(String sessionId, String storeId, int page, int pageNum);

	void onDestory();

	void getResourceList(String sessionId, String storeId,String type,
			String deviceSerial,String cameraId,int page,int pagesize);

	void delDevice(String sessionId, String storeId, String deviceId);

	void updateDevice(String sessionId, String storeId, String id, String type,
			String name);
	
	void relevanceDevice(String sessionId,RelationDeviceReqObj relationDeviceReqObj);

	void addDevice(String sessionId,AddDeviceReqObj addDeviceReqObj);

	void getDevicePoc(String sessionId, String deviceMode);

}
