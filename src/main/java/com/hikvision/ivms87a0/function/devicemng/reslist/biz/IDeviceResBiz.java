package com.hikvision.ivms87a0.function.devicemng.reslist.biz;

import com.hikvision.ivms87a0.function.devicemng.list.biz.IOnGetResourceListLsn;

/**
 * Business calls for the device resource list. Each call answers only through the listener it is
 * given.
 */
public interface IDeviceResBiz {
	/**
	 * The third argument is the list type and is passed on unchanged.
	 */
	void getResList(String sessionId, String storeId, String string, String deviceSerial, String deviceId, int page, int pagesize, IOnGetResourceListLsn lsn);

	/**
	 * On success the listener gets the resource id back along with the new name.
	 */
	void rename(String sessionId, int sourceType, String resourceId, String newName, String devSerial, String detectorSerial, String changeName, IRenameLsn lsn);

	/**
	 * 撤防设置布防
	 *
	 * @param sessionId
	 * @param devSerial
	 * @param detectorSerial
	 * @param enable
	 * @param lsn
	 */
	void setTanCeOn(String sessionId, String devSerial, String detectorSerial, int enable, IOnSetOnLsn lsn);

	/**
	 * 获取设备的枪机资源列表
	 *
	 * @param sessionId
	 * @param deviceId
	 * @param resourceType
	 * @param page
	 * @param pageSize
	 * @param lsn
	 */
	void getDeviceResList(String sessionId, String deviceId, String resourceType, int page, int pageSize, IGetDeviceRes lsn);
}
