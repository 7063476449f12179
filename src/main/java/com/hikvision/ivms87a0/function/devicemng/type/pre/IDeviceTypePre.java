/*
 * Presenter contract for loading device sub-types: an initial sync, a refresh, and a hook that
 * releases resources.
 */
package com.hikvision.ivms87a0.function.devicemng.type.pre;

public interface IDeviceTypePre {
    /**
     * 回收资源
     */
     void onDestory();

    //同步设备子类
    void syncDeviceType(String accessToken, String deviceId, int page, int limit);

    //刷新设备子类
    void refreshDeviceType(String accessToken, String deviceId, int page, int limit);
}
