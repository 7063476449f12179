// Stand-in for the camera-cloud open SDK's com.videogo.openapi.bean.EZCameraInfo: one camera (channel) of
// a device with its picture qualities.
package com.videogo.openapi.bean;

import com.videogo.openapi.EZConstants;

import java.util.ArrayList;

/**
 * Holds one camera's serial, number, picture level and quality list; the level starts balanced and
 * is set from an int.
 */
public class EZCameraInfo {
    private String mDeviceSerial;
    private int mCameraNo;
    private EZConstants.EZVideoLevel mVideoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED;
    private ArrayList<EZVideoQualityInfo> mVideoQualityInfos = new ArrayList<>();

    public String getDeviceSerial() {
        return mDeviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        mDeviceSerial = deviceSerial;
    }

    public int getCameraNo() {
        return mCameraNo;
    }

    public void setCameraNo(int cameraNo) {
        mCameraNo = cameraNo;
    }

    public EZConstants.EZVideoLevel getVideoLevel() {
        return mVideoLevel;
    }

    public void setVideoLevel(int level) {
        mVideoLevel = EZConstants.EZVideoLevel.getVideoLevel(level);
    }

    public ArrayList<EZVideoQualityInfo> getVideoQualityInfos() {
        return mVideoQualityInfos;
    }

    public void setVideoQualityInfos(ArrayList<EZVideoQualityInfo> infos) {
        mVideoQualityInfos = infos;
    }
}
