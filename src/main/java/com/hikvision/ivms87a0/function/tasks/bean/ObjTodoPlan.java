/*
 * One row of the home-page to-do plan list, with store name, comment job id, a numeric status and
 * its display name, score, level type and picture count. status is an int compared against the
 * STATUS constants, while score and picNum stay strings as received.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import com.hikvision.ivms87a0.http.bean.BaseRow;

/**
 * @desc 首页 待办计划 对象
 */

public class ObjTodoPlan extends BaseRow {
    /**
     * 待办  未到计划开始时间
     */
    public static final int STATUS_TODO = 0;
    /**
     * 进行中 计划开始时间到了，计划结束时间没有到
     */
    public static final int STATUS_DOING = STATUS_TODO + 1;
    /**
     * 已完成
     */
    public static final int STATUS_DONW = STATUS_DOING + 1;
    /**
     * 超时
     */
    public static final int STATUS_OVERTIME = STATUS_DONW + 1;

    private String storeName;
    private String commentJobId;
    /**
     * Nothing here keeps status and statusName consistent, since they are set separately. An unset
     * int is 0, which equals STATUS_TODO.
     */
    private int status;
    private String statusName;
    private String score;
    private String levelType;
    /**
     * Kept as a string, so any arithmetic on the count must parse it first.
     */
    private String picNum;

    public String getCommentJobId() {
        return commentJobId;
    }

    public void setCommentJobId(String commentJobId) {
        this.commentJobId = commentJobId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getPicNum() {
        return picNum;
    }

    public void setPicNum(String picNum) {
        this.picNum = picNum;
    }
}
