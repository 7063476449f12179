/*
 * Describes one improvement picture: a uuid, big and small image URLs, the owning resource's id,
 * name and code, and a message id. It is Parcelable so the detail beans can write lists of it with
 * writeTypedList and rebuild each element through CREATOR with createTypedArrayList.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImprovePic implements Parcelable {
    private String uuId;

    private String urlBig;

    private String urlSmall;

    private String resourceId;

    private String resourceName;

    private String resourceCode;

    private String messageId;

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getUrlBig() {
        return urlBig;
    }

    public void setUrlBig(String urlBig) {
        this.urlBig = urlBig;
    }

    public String getUrlSmall() {
        return urlSmall;
    }

    public void setUrlSmall(String urlSmall) {
        this.urlSmall = urlSmall;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All seven values are strings written in field order. Because they share one type, a read
     * order that differs from this one swaps values silently instead of throwing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuId);
        dest.writeString(this.urlBig);
        dest.writeString(this.urlSmall);
        dest.writeString(this.resourceId);
        dest.writeString(this.resourceName);
        dest.writeString(this.resourceCode);
        dest.writeString(this.messageId);
    }

    public ImprovePic() {
    }

    /**
     * Null strings come back as null, because writeString and readString keep a null marker.
     */
    protected ImprovePic(Parcel in) {
        this.uuId = in.readString();
        this.urlBig = in.readString();
        this.urlSmall = in.readString();
        this.resourceId = in.readString();
        this.resourceName = in.readString();
        this.resourceCode = in.readString();
        this.messageId = in.readString();
    }

    /**
     * Used by AbarDetailResponse.Data(Parcel) to rebuild each element of its ImprovePic lists.
     */
    public static final Parcelable.Creator<ImprovePic> CREATOR = new Parcelable.Creator<ImprovePic>() {
        @Override
        public ImprovePic createFromParcel(Parcel source) {
            return new ImprovePic(source);
        }

        @Override
        public ImprovePic[] newArray(int size) {
            return new ImprovePic[size];
        }
    };
}
