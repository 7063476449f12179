// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption. Only the scan span
// changes what the stand-in client reports.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode mLocationMode = LocationMode.Hight_Accuracy;
    String mCoorType = "gcj02";
    int mTimeOut = 12000;
    int mScanSpan = 0;
    boolean mIsNeedAddress = false;
    boolean mOpenGps = false;
    boolean mLocationNotify = false;
    boolean mIgnoreKillProcess = true;
    boolean mIgnoreCacheException = true;

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setTimeOut(int timeOut) {
        mTimeOut = timeOut;
    }

    /** 0 (or under 1000 ms): locate once; else every scanSpan ms. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        mIsNeedAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setLocationNotify(boolean notify) {
        mLocationNotify = notify;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        mIgnoreKillProcess = ignore;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        mIgnoreCacheException = ignore;
    }
}
