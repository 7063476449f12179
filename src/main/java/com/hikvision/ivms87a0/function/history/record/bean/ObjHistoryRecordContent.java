/*
 * One record row of the past comment list. It shares the ObjHistoryRecordBase type with the
 * ObjHistoryRecordDesc title rows, so one list can hold both. Count and score also have text
 * getters ready for display.
 */
package com.hikvision.ivms87a0.function.history.record.bean;

/**
 * 历史点评记录列表中的一条记录
 */
public class ObjHistoryRecordContent extends ObjHistoryRecordBase {
    private String id;
    private String head;
    private String time;
    private String count;
    private int score;
    /**
     * 0 计划 1 随机
     */
    private int sourceType;
    private int type;
    private int status;
    /**
     * Kept as text, matching the String offline of the HistoryRecordResponse rows.
     */
    private String offLine;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Count has no plain getter; getStrCount is the only way to read it.
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * 图片张数文字，没有时为 "0"
     */
    public String getStrCount() {
        return count == null ? "0" : count;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Always the decimal text of score; for example, 85 gives "85". There is no null case, because
     * score is an int.
     */
    public String getStrScore() {
        return String.valueOf(score);
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOffLine() {
        return offLine;
    }

    public void setOffLine(String offLine) {
        this.offLine = offLine;
    }
}
