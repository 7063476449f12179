/*
 * Carries one random store patrol record for RadomXunBiz.randomPatrolRecord, which passes this
 * object and its toParams output to MyHttpRequestHelper.getRequestJson. It holds who patrolled
 * which store and when, the score, comments, reform flag, pictures, comment group items and copy
 * user ids, with a nested PicsBean for each picture. Each member is stored as given and returned
 * unchanged, so nothing here checks or converts values.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore;

import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 随机巡店的请求参数实体
 */

public class RadomXunReq extends BaseHttpBean{

    private String tenantId;
    private String sourceType;
    private String patrolPersonId;
    private String storeId;
    /**
     * Plain int that defaults to 0, with no range check.
     */
    private int score;
    /**
     * Kept as a String, so its format is whatever the caller supplies; nothing here parses it.
     */
    private String recordTime;
    /**
     * A String rather than a boolean, so any text is accepted.
     */
    private String offLine;
    private String comments;
    /**
     * A boolean here, while PlanTaskDetailRes.DataBean uses an int, so code copying between them
     * must convert, for example 1 to true and 0 to false.
     */
    private boolean isReform;
    /**
     * Null until setPics is called; the setter keeps the caller's list itself, not a copy.
     */
    private List<PicsBean> pics;
    /**
     * Same ParentItem type that the detail reply returns as scoreDetail.
     */
    private List<ParentItem> randomCommentgroups;
    private String resourceId;//资源id
    /**
     * Ids only; the detail reply returns copy users as id and name pairs.
     */
    private List<String> userIds;
    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }


    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getPatrolPersonId() {
        return patrolPersonId;
    }

    public void setPatrolPersonId(String patrolPersonId) {
        this.patrolPersonId = patrolPersonId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getOffLine() {
        return offLine;
    }

    public void setOffLine(String offLine) {
        this.offLine = offLine;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public boolean getIsReform() {
        return isReform;
    }

    public void setIsReform(boolean isReform) {
        this.isReform = isReform;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    public List<ParentItem> getRandomCommentgroups() {
        return randomCommentgroups;
    }

    public void setRandomCommentgroups(List<ParentItem> randomCommentgroups) {
        this.randomCommentgroups = randomCommentgroups;
    }

    /**
     * Request-side picture with four string fields, a subset of the fields in
     * PlanTaskDetailRes.DataBean.CapPicturesBean.
     */
    public static class PicsBean {

        private String uuId;
        private String urlBig;
        private String urlSmall;
        /**
         * Set per picture and separately from the record-level resourceId; nothing keeps the two
         * equal.
         */
        private String resourceId;//资源id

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
    }
}
