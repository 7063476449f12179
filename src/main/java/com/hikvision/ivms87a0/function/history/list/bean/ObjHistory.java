/*
 * A plain mutable row for the store record list, read by HistoryAdapter. There, offline picks the
 * row title, startTime the date text, and pictureCount and totalScore the count and score texts
 * with the colour of the score marker.
 */
package com.hikvision.ivms87a0.function.history.list.bean;

/**
 * 门店考评记录列表项
 */
public class ObjHistory {
    private String patrolId;
    private int patrolType;
    /**
     * HistoryAdapter treats only 1 as offline; any other value gets the task_radom title.
     */
    private int offline;
    private int pictureCount;
    private long startTime;
    /**
     * In HistoryAdapter, a value above zero selects the red marker, and zero or below selects the
     * blue one.
     */
    private int totalScore;
    /**
     * 整改状态
     */
    private int state;

    public String getPatrolId() {
        return patrolId;
    }

    public void setPatrolId(String patrolId) {
        this.patrolId = patrolId;
    }

    public int getPatrolType() {
        return patrolType;
    }

    public void setPatrolType(int patrolType) {
        this.patrolType = patrolType;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public int getPictureCount() {
        return pictureCount;
    }

    public void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
