/*
 * Process-wide holder, created at class load, that keeps the last camera, record query result and
 * device info set on it; each is null until set and is read and written without synchronization.
 */
package com.hikvision.ivms87a0.function.imgmanager.paly;

public final class TempData {
    private static TempData ins = new TempData();
    private Camera camera;
    private RecordInfo recordInfo;
    private DeviceInfo deviceInfo;

    public static TempData getIns() {
        return ins;
    }

    public void setCamera(Camera cameraInfo) {
        camera = cameraInfo;
    }

    public Camera getCamera() {
        return camera;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public void setRecordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

}
