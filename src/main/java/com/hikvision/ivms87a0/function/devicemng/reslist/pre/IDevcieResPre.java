package com.hikvision.ivms87a0.function.devicemng.reslist.pre;

import com.hikvision.ivms87a0.base.IPresenter;

/**
 * Presenter for the device resource list. Results go back through IDeviceResView, and the
 * inherited destroy() detaches the view.
 */
public interface IDevcieResPre extends IPresenter {
	/**
	 * Page and page size are passed to the business layer unchanged.
	 */
	void getResList(String sessionId, String storeId, String string, String deviceSerial, String deviceId, int page, int pagesize);

	void rename(String sessionId, int sourceType, String resourceId, String newName, String devSerial, String detectorSerial, String changeName);

	/**
	 * 撤防设置布防
	 *
	 * @param sessionId
	 * @param devSerial
	 * @param detectorSerial
	 * @param enable
	 */
	void setTanCeOn(String sessionId, String devSerial, String detectorSerial, int enable);

	/**
	 * 获取设备枪机资源列表
	 *
	 * @param sessionId
	 * @param deviceId
	 * @param resourceType
	 * @param page
	 * @param pageSize
	 */
	void getDeviceResList(String sessionId, String deviceId, String resourceType, int page, int pageSize);
}
