// Stand-in for the camera-cloud open SDK's com.videogo.openapi.bean.EZProbeDeviceInfo: what probing a
// device serial found.
package com.videogo.openapi.bean;

public class EZProbeDeviceInfo {
    private String mSubSerial;

    public String getSubSerial() {
        return mSubSerial;
    }

    public void setSubSerial(String subSerial) {
        mSubSerial = subSerial;
    }
}
