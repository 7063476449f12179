// Stand-in for the camera-cloud open SDK's com.videogo.openapi.bean.EZVideoQualityInfo: one picture quality
// a camera offers.
package com.videogo.openapi.bean;

public class EZVideoQualityInfo {
    private int mVideoLevel;
    private String mVideoQualityName;

    public int getVideoLevel() {
        return mVideoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        mVideoLevel = videoLevel;
    }

    public String getVideoQualityName() {
        return mVideoQualityName;
    }

    public void setVideoQualityName(String name) {
        mVideoQualityName = name;
    }
}
