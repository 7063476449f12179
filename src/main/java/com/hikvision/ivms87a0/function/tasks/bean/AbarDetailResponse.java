/*
 * Carries the detail of an abar result from the server and lets it move between Android components
 * as a Parcelable. The outer response parcels the inherited code, id and message strings, then the
 * nested Data. Data holds the score, the assessment text and nine lists of pictures, score
 * details, improvement messages and capture resources. Each list is written with writeTypedList
 * and rebuilt through its element type's CREATOR, so the write and read sides must always list
 * fields in the same order.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.hikvision.ivms87a0.http.bean.BaseData;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * Parcels the code, id and message fields inherited from BaseHttpBean directly, alongside its own
 * data field.
 */
public class AbarDetailResponse extends BaseHttpBean implements Parcelable {

    /**
     * A null value survives the parcel round trip, because writeParcelable writes a null marker
     * and readParcelable returns null for it.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code, id, message, then data; AbarDetailResponse(Parcel) reads the same four values
     * in the same order, so a new field must be added to both places at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.id);
        dest.writeString(this.message);
        dest.writeParcelable(this.data, flags);
    }

    public AbarDetailResponse() {
    }

    /**
     * Passes Data's class loader so readParcelable can locate Data.CREATOR; the three strings are
     * read first because writeToParcel writes them first.
     */
    protected AbarDetailResponse(Parcel in) {
        this.code = in.readString();
        this.id = in.readString();
        this.message = in.readString();
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * Android looks this up by the exact field name CREATOR when unparcelling; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<AbarDetailResponse> CREATOR = new Parcelable.Creator<AbarDetailResponse>() {
        @Override
        public AbarDetailResponse createFromParcel(Parcel source) {
            return new AbarDetailResponse(source);
        }

        @Override
        public AbarDetailResponse[] newArray(int size) {
            return new AbarDetailResponse[size];
        }
    };

    /**
     * Payload of the detail response. No list gets a default value, so any list never set stays
     * null, and each getter returns the same list object its setter received.
     */
    public static class Data extends BaseData implements Parcelable {

        /**
         * Stored as an int here, while MessageAbarDetailRes.Data keeps its score as a String.
         */
        private int score;

        private String assessments;

        /**
         * The offLine lists hold ImprovePic and the onLine lists hold OnLineImprovePic, so
         * Data(Parcel) must use the CREATOR matching each list's declared type.
         */
        private List<ImprovePic> offLineBeforeImprovePics;

        private List<ImprovePic> offLineAfterImprovePics;

        private List<OnLineImprovePic> onLineBeforeImprovePics;

        private List<OnLineImprovePic> onLineAfterImprovePics;

        private List<ImprovePic> beforeImprovePics;

        private List<ImprovePic> newImprovePics;

        private List<CommentScoreDetail> commentScoreDetail;

        private List<ImproveMessage> improveMessages;

        /**
         * Written last and read last; it must stay at the end of both writeToParcel and
         * Data(Parcel) unless both are changed together.
         */
        private List<CaptureObj> resourceList;

        public List<CaptureObj> getResourceList() {
            return resourceList;
        }

        public void setResourceList(List<CaptureObj> resourceList) {
            this.resourceList = resourceList;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getAssessments() {
            return assessments;
        }

        public void setAssessments(String assessments) {
            this.assessments = assessments;
        }

        public List<ImprovePic> getOffLineBeforeImprovePics() {
            return offLineBeforeImprovePics;
        }

        public void setOffLineBeforeImprovePics(List<ImprovePic> offLineBeforeImprovePics) {
            this.offLineBeforeImprovePics = offLineBeforeImprovePics;
        }

        public List<ImprovePic> getOffLineAfterImprovePics() {
            return offLineAfterImprovePics;
        }

        public void setOffLineAfterImprovePics(List<ImprovePic> offLineAfterImprovePics) {
            this.offLineAfterImprovePics = offLineAfterImprovePics;
        }

        public List<OnLineImprovePic> getOnLineBeforeImprovePics() {
            return onLineBeforeImprovePics;
        }

        public void setOnLineBeforeImprovePics(List<OnLineImprovePic> onLineBeforeImprovePics) {
            this.onLineBeforeImprovePics = onLineBeforeImprovePics;
        }

        public List<OnLineImprovePic> getOnLineAfterImprovePics() {
            return onLineAfterImprovePics;
        }

        public void setOnLineAfterImprovePics(List<OnLineImprovePic> onLineAfterImprovePics) {
            this.onLineAfterImprovePics = onLineAfterImprovePics;
        }

        public List<ImprovePic> getBeforeImprovePics() {
            return beforeImprovePics;
        }

        public void setBeforeImprovePics(List<ImprovePic> beforeImprovePics) {
            this.beforeImprovePics = beforeImprovePics;
        }

        public List<ImprovePic> getNewImprovePics() {
            return newImprovePics;
        }

        public void setNewImprovePics(List<ImprovePic> newImprovePics) {
            this.newImprovePics = newImprovePics;
        }

        public List<CommentScoreDetail> getCommentScoreDetail() {
            return commentScoreDetail;
        }

        public void setCommentScoreDetail(List<CommentScoreDetail> commentScoreDetail) {
            this.commentScoreDetail = commentScoreDetail;
        }

        public List<ImproveMessage> getImproveMessages() {
            return improveMessages;
        }

        public void setImproveMessages(List<ImproveMessage> improveMessages) {
            this.improveMessages = improveMessages;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes score, assessments, the offline before and after lists, the online before and
         * after lists, before, new, comment score details, messages, and resources, in that order.
         * writeTypedList writes a marker for a null list, which createTypedArrayList turns back
         * into null, and an empty list comes back as an empty ArrayList.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.score);
            dest.writeString(this.assessments);
            dest.writeTypedList(this.offLineBeforeImprovePics);
            dest.writeTypedList(this.offLineAfterImprovePics);
            dest.writeTypedList(this.onLineBeforeImprovePics);
            dest.writeTypedList(this.onLineAfterImprovePics);
            dest.writeTypedList(this.beforeImprovePics);
            dest.writeTypedList(this.newImprovePics);
            dest.writeTypedList(this.commentScoreDetail);
            dest.writeTypedList(this.improveMessages);
            dest.writeTypedList(this.resourceList);
        }

        public Data() {
        }

        /**
         * Each read must mirror writeToParcel field for field. Using the wrong CREATOR on one
         * line, such as ImprovePic.CREATOR where OnLineImprovePic is expected, would misread that
         * list and every value after it.
         */
        protected Data(Parcel in) {
            this.score = in.readInt();
            this.assessments = in.readString();
            this.offLineBeforeImprovePics = in.createTypedArrayList(ImprovePic.CREATOR);
            this.offLineAfterImprovePics = in.createTypedArrayList(ImprovePic.CREATOR);
            this.onLineBeforeImprovePics = in.createTypedArrayList(OnLineImprovePic.CREATOR);
            this.onLineAfterImprovePics = in.createTypedArrayList(OnLineImprovePic.CREATOR);
            this.beforeImprovePics = in.createTypedArrayList(ImprovePic.CREATOR);
            this.newImprovePics = in.createTypedArrayList(ImprovePic.CREATOR);
            this.commentScoreDetail = in.createTypedArrayList(CommentScoreDetail.CREATOR);
            this.improveMessages = in.createTypedArrayList(ImproveMessage.CREATOR);
            this.resourceList = in.createTypedArrayList(CaptureObj.CREATOR);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
