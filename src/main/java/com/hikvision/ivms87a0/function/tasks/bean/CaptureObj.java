/*
 * Parcelable pair of resource ID and name for a monitoring point in a rectification task.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, ID then name,
 * or the values swap when read back.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 整改任务涉及的监控点
 */
public class CaptureObj implements Parcelable {
    private String resourceId;
    private String resourceName;

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resourceId);
        dest.writeString(this.resourceName);
    }

    public CaptureObj() {
    }

    protected CaptureObj(Parcel in) {
        this.resourceId = in.readString();
        this.resourceName = in.readString();
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CaptureObj> CREATOR = new Parcelable.Creator<CaptureObj>() {
        @Override
        public CaptureObj createFromParcel(Parcel source) {
            return new CaptureObj(source);
        }

        @Override
        public CaptureObj[] newArray(int size) {
            return new CaptureObj[size];
        }
    };
}
