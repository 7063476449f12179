package com.hikvision.ivms87a0.function.devicemng.type.biz;

import com.hikvision.ivms87a0.function.devicemng.type.bean.ObjDeviceType;

import java.util.List;

/**
 * errorCode is "0001", "0002" or "0003", or a value taken from the server code, or "-1".
 */
public interface IOnGetDeviceTypeLsn {
    /**
     * 成功时回调
     * @param deviceTypeList
     */
    void onSuccess(List<ObjDeviceType> deviceTypeList);

    /**
     * 失败时回调
     * @param msg 错误的原因
     * @param response 服务端返回字符串
     */
    void onFail(String errorCode, String msg, String response);
}
