/*
 * Parcelable record of one monitoring point in an online rectification: its ID, name, an int
 * status and the list of its pictures. The picture list is written with writeTypedList and rebuilt
 * with createTypedArrayList using ImprovePic.CREATOR, so ImprovePic must expose that creator.
 * Field order in writeToParcel and the Parcel constructor must match: two strings, one int, then
 * the list.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 在线整改一个监控点的图片
 */
public class OnLineImprovePic implements Parcelable {
    private String resourceId;
    private String resourceName;
    private int resourceStatus;
    private List<ImprovePic> pics;

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getResourceStatus() {
        return resourceStatus;
    }

    public List<ImprovePic> getPics() {
        return pics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resourceId);
        dest.writeString(this.resourceName);
        dest.writeInt(this.resourceStatus);
        dest.writeTypedList(this.pics);
    }

    public OnLineImprovePic() {
    }

    protected OnLineImprovePic(Parcel in) {
        this.resourceId = in.readString();
        this.resourceName = in.readString();
        this.resourceStatus = in.readInt();
        // Builds a new list through ImprovePic.CREATOR for each element written above.
        this.pics = in.createTypedArrayList(ImprovePic.CREATOR);
    }

    public static final Parcelable.Creator<OnLineImprovePic> CREATOR = new Parcelable.Creator<OnLineImprovePic>() {
        @Override
        public OnLineImprovePic createFromParcel(Parcel source) {
            return new OnLineImprovePic(source);
        }

        @Override
        public OnLineImprovePic[] newArray(int size) {
            return new OnLineImprovePic[size];
        }
    };
}
