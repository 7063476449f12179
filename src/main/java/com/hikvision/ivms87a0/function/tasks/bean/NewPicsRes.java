/*
 * Parses the response to a request for new pictures and validates it before the captured pictures
 * are used. MData wraps the list of pictures. Each Pic carries a uuid, image URLs, the resource's
 * id, name and code, a message id and a capture time, and is Parcelable so one picture can be
 * passed on in a Parcel. validate returns null for a usable response and an error result
 * otherwise.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.hikvision.ivms87a0.http.bean.BaseData;
import com.hikvision.ivms87a0.http.bean.BaseRow;
import com.hikvision.ivms87a0.http.response.GenericResponse;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;

import java.util.List;

/**
 * 创建新图片响应
 */

public class NewPicsRes extends GenericResponse<NewPicsRes.MData, BaseRow> {

    /**
     * validate reports a null newImprovePics as missing data, so code running after a passed
     * validate can iterate the list without a null check, though the list may be empty.
     */
    public static class MData extends BaseData<BaseRow> {

        private List<Pic> newImprovePics;

        public List<Pic> getNewImprovePics() {
            return newImprovePics;
        }

        public void setNewImprovePics(List<Pic> newImprovePics) {
            this.newImprovePics = newImprovePics;
        }
    }

    /**
     * Has the same string fields as ImprovePic plus captureTime, but it is a separate type, so the
     * two CREATORs cannot stand in for each other when reading typed lists.
     */
    public static class Pic implements Parcelable {

        private String uuId;

        private String urlBig;

        private String urlSmall;

        private String resourceId;

        private String resourceName;

        private String resourceCode;

        private String messageId;

        /**
         * Defaults to 0 when never set; it is the only long in the parcel layout.
         */
        private long captureTime;


        public long getCaptureTime() {
            return captureTime;
        }

        public void setCaptureTime(long captureTime) {
            this.captureTime = captureTime;
        }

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
         * The write order uuId, urlBig, urlSmall, resourceId, resourceName, resourceCode,
         * messageId, captureTime must match the reads in Pic(Parcel). Every value but captureTime
         * is a string, so a mismatch swaps fields silently instead of failing.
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
            dest.writeLong(this.captureTime);
        }

        public Pic() {
        }

        /**
         * Reads in the same order writeToParcel writes, ending with readLong to match writeLong
         * for captureTime.
         */
        protected Pic(Parcel in) {
            this.uuId = in.readString();
            this.urlBig = in.readString();
            this.urlSmall = in.readString();
            this.resourceId = in.readString();
            this.resourceName = in.readString();
            this.resourceCode = in.readString();
            this.messageId = in.readString();
            this.captureTime = in.readLong();
        }

        /**
         * Android finds this through the field name CREATOR; newArray only allocates an empty
         * array of the given size.
         */
        public static final Parcelable.Creator<Pic> CREATOR = new Parcelable.Creator<Pic>() {
            @Override
            public Pic createFromParcel(Parcel source) {
                return new Pic(source);
            }

            @Override
            public Pic[] newArray(int size) {
                return new Pic[size];
            }
        };
    }

    /**
     * Works like MessageAbarDetailRes.validate with one extra check. With code "200", a missing
     * data object or a null newImprovePics list both yield "0003" and a fixed message. A non-"200"
     * code becomes getLast2P of that code, or "-1" when that is null, paired with getTrustString
     * of the message. Null means valid.
     */
    @Override
    public IResponseValidatable.ValidateResult validate() {
        IResponseValidatable.ValidateResult result = null;
        if (!"200".equals(getCode())) {
            String code = StringSubUtil.getLast2P(getCode());
            if (code == null) {
                code = "-1";
            }
            String msg = StringUtil.getTrustString(getMessage());
            result = new IResponseValidatable.ValidateResult(code, msg);
        } else {
            // The || short-circuits, so getNewImprovePics is called only once getData is known to
            // be non-null; an empty list passes.
            if (getData() == null || getData().getNewImprovePics() == null) {
                result = new IResponseValidatable.ValidateResult("0003",
                        "\u670d\u52a1\u7aef\u672a\u8fd4\u56de\u6570\u636e");
            }
        }
        return result;
    }
}
