// Stand-in for the camera-cloud open SDK's com.videogo.openapi.bean.EZDeviceInfo: a device with its cameras
// and its talkback capability.
package com.videogo.openapi.bean;

import com.videogo.openapi.EZConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a device's serial, talkback capability (full duplex by default) and camera list, returned
 * by reference.
 */
public class EZDeviceInfo {
    private String mDeviceSerial;
    private EZConstants.EZTalkbackCapability mTalk = EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex;
    private List<EZCameraInfo> mCameraInfoList = new ArrayList<>();

    public String getDeviceSerial() {
        return mDeviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        mDeviceSerial = deviceSerial;
    }

    public EZConstants.EZTalkbackCapability isSupportTalk() {
        return mTalk;
    }

    public void setSupportTalk(EZConstants.EZTalkbackCapability talk) {
        mTalk = talk;
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return mCameraInfoList;
    }
}
