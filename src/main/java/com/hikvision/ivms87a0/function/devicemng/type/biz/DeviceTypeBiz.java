/*
 * Creates a fresh loader for each type query or refresh. It first stops the previous loader of the
 * same kind, which clears that loader's listener so its later results are dropped, though its
 * thread and request still run. Queries and refreshes are tracked separately and never stop each
 * other.
 */
package com.hikvision.ivms87a0.function.devicemng.type.biz;

/**
 * 获取设备类型列表
 */
public class DeviceTypeBiz implements IDeviceTypeBiz {

    private AsyncGetType asyncGetType = null;
    private AsyncTypeRefresh syncRefresh = null;

    @Override
    public void getDeviceType(String sessionId, String deviceId, int page, int pageSize,
                              IOnGetDeviceTypeLsn lsn) {
        if (asyncGetType != null) {
            asyncGetType.stop();
            asyncGetType = null;
        }
        asyncGetType = new AsyncGetType();
        asyncGetType.start(sessionId, deviceId, page, pageSize, lsn);
    }

    @Override
    public void refreshType(String sessionId, String deviceId, int page, int pageSize, IRefreshDeviceTypeLsn lsn) {
        if (syncRefresh != null) {
            syncRefresh.stop();
            syncRefresh = null;
        }
        syncRefresh = new AsyncTypeRefresh();
        syncRefresh.start(sessionId, deviceId, page, pageSize, lsn);
    }


}
