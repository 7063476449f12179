package com.hikvision.ivms87a0.function.devicemng.list.biz;

import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDevice;

import java.util.List;

/**
 * 获取设备列表回调接口
 */
public interface IOnGetDeviceListLsn {

    /**
     * @category 获取设备列表的时候，有问题的话，回调如下函数
     */
    void onFail(String code, String msg, String responseBody);

    /**
     * @category 获取设备列表的时候，成功的话，回调如下函数
     */
    void onSuccess(List<ObjDevice> deviceList);

}
