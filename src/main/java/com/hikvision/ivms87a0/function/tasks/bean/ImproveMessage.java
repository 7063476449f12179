/*
 * Parcelable message left during a rectification, linking a message ID to its comment and author
 * along with its text and time. All six fields are strings, so writeToParcel and the Parcel
 * constructor are six writeString and readString calls that must stay in the same order; a swapped
 * pair would silently exchange values, because both sides are strings.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 整改过程中的一条留言
 */
public class ImproveMessage implements Parcelable {
    private String messageId;
    private String commentId;
    private String userId;
    private String name;
    private String message;
    /**
     * messageTime is kept as a string here, unlike the long messageTime in
     * RandomImproveDetailRes's message bean.
     */
    private String messageTime;

    public String getMessageId() {
        return messageId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageTime() {
        return messageTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are flattened.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.messageId);
        dest.writeString(this.commentId);
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.message);
        dest.writeString(this.messageTime);
    }

    public ImproveMessage() {
    }

    protected ImproveMessage(Parcel in) {
        this.messageId = in.readString();
        this.commentId = in.readString();
        this.userId = in.readString();
        this.name = in.readString();
        this.message = in.readString();
        this.messageTime = in.readString();
    }

    public static final Parcelable.Creator<ImproveMessage> CREATOR = new Parcelable.Creator<ImproveMessage>() {
        @Override
        public ImproveMessage createFromParcel(Parcel source) {
            return new ImproveMessage(source);
        }

        @Override
        public ImproveMessage[] newArray(int size) {
            return new ImproveMessage[size];
        }
    };
}
