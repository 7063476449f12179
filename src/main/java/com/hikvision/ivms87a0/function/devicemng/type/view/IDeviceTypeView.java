/*
 * Callbacks for device-type sync and refresh results: the type list on success, or an error code
 * and message on failure.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import com.hikvision.ivms87a0.function.devicemng.type.bean.ObjDeviceType;

import java.util.List;

public interface IDeviceTypeView {
    void syncSuccess(List<ObjDeviceType> datas);
    void syncFail(String errorCode, String errorMsg);
    void refreshSuccess(List<ObjDeviceType> datas);
    void refreshFail(String errorCode, String errorMsg);
    void ResRefreshComplete();
}
