/*
 * Declares the callbacks a device-list screen gets from its presenter. Each server operation (list
 * load, resource fetch, delete, rename, device relation, add, picture fetch) reports back through
 * a success method and a failure method, and each failure carries an error code and message.
 */
package com.hikvision.ivms87a0.function.devicemng.list.view;

import com.hikvision.ivms87a0.function.devicemng.list.bean.AddDeviceResObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDevice;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.list.bean.RelationDeviceReqObj;

import java.util.List;

public interface IDeviceListView {

    /**
     * NewDeviceListAct shows these devices in place of its current list and stops the
     * pull-to-refresh spinner.
     */
    void reset(List<ObjDevice> datas);

    void getResource(List<ObjDeviceResource> deviceResourceObjs, List<ObjDetector> detectorObjs);

    void ResRefreshComplete();

    void delSuccess(String deviceId);

    void delFail(String errorCode, String errorMsg);

    void updateSuccess(String deviceId, String deviceName);

    void updateFail(String errorCode, String errorMsg);

   void relevanceDeviceSuccess(RelationDeviceReqObj relationDeviceReqObj);

    void relevanceDeviceFail(String errorCode,String errorMsg);

    void addDeviceSuccess(AddDeviceResObj addDeviceResObj);

    void addDeviceFail(String errorCode, String errorMsg);

    void getDevicePocSuccess(String pictureUrl);

    void getDevicePocFail(String errorCode,String errorMsg);
}
