/*
 * Contract for fetching a page of device types and for refreshing them, each with its own listener
 * type.
 */
package com.hikvision.ivms87a0.function.devicemng.type.biz;

/**
 * 获取设备列表下设备分类
 */
public interface IDeviceTypeBiz {
    void getDeviceType(String sessionId, String deviceId, int page, int pageSize, IOnGetDeviceTypeLsn lsn);

    void refreshType(String sessionId, String deviceId, int page, int pageSize, IRefreshDeviceTypeLsn lsn);
}
