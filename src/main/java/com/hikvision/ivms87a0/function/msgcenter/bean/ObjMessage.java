package com.hikvision.ivms87a0.function.msgcenter.bean;

/**
 * One system message or notice of getMessageList. status is 1 while unread; the list sets it to 0
 * once the message is marked read. time is in milliseconds (0 when only createTime is given).
 */
public class ObjMessage {

    private String messageId;
    private String name;
    private String content;
    private String detailUrl;
    private String createTime;
    private long time;
    private int status;

    public String getMessageId() {
        return messageId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
