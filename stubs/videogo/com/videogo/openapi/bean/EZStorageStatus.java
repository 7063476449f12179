// Stand-in for the camera-cloud open SDK's com.videogo.openapi.bean.EZStorageStatus: one storage partition
// of a device (status 0 normal, 1 error, 2 not formatted, 3 formatting; formatRate in percent while formatting).
package com.videogo.openapi.bean;

public class EZStorageStatus {
    private int mIndex;
    private String mName;
    private int mStatus;
    private int mFormatRate;

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public int getFormatRate() {
        return mFormatRate;
    }

    public void setFormatRate(int formatRate) {
        mFormatRate = formatRate;
    }
}
