/*
 * Holds one picture entry, identified by uuid and resource, with small and large URLs for the
 * before and after images and the path and flag for a handwriting pass, and parcels it as eight
 * strings followed by one byte.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AbarPictureItem implements Parcelable {

    public String uuid;
    public String resourceId;
    public String resourceName;
    public String urlSmallBefore;
    public String urlSmallAfter;
    public String urlBigBefore;
    public String urlBigAfter;
    //手写板完成的图片路径
    public String handWritePath;
    // 默认为false
    public boolean isHandWritePerform = false;

    public AbarPictureItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boolean goes out as byte 1 for true and 0 for false. The constructor treats any nonzero
     * byte as true, so both values round-trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.resourceId);
        dest.writeString(this.resourceName);
        dest.writeString(this.urlSmallBefore);
        dest.writeString(this.urlSmallAfter);
        dest.writeString(this.urlBigBefore);
        dest.writeString(this.urlBigAfter);
        dest.writeString(this.handWritePath);
        dest.writeByte(this.isHandWritePerform ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the eight strings in write order and then the flag; adding a field to only one side
     * would shift every later read.
     */
    protected AbarPictureItem(Parcel in) {
        this.uuid = in.readString();
        this.resourceId = in.readString();
        this.resourceName = in.readString();
        this.urlSmallBefore = in.readString();
        this.urlSmallAfter = in.readString();
        this.urlBigBefore = in.readString();
        this.urlBigAfter = in.readString();
        this.handWritePath = in.readString();
        this.isHandWritePerform = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AbarPictureItem> CREATOR = new Parcelable.Creator<AbarPictureItem>() {
        @Override
        public AbarPictureItem createFromParcel(Parcel source) {
            return new AbarPictureItem(source);
        }

        @Override
        public AbarPictureItem[] newArray(int size) {
            return new AbarPictureItem[size];
        }
    };
}
