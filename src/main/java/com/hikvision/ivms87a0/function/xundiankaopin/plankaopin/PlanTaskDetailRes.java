/*
 * Holds the reply to a planned-task assessment detail request: the inherited BaseHttpBean part
 * plus one DataBean payload reached through getData. DataBean carries question counts, score
 * totals, comment text and a reform flag as plain values, along with three lists: captured
 * pictures, score detail items of type ParentItem, and copy users. Every member here is a plain
 * field with a getter and setter, so nothing is computed or checked, and callers read back exactly
 * what was stored.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.plankaopin;

import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 计划任务考频详情
 */

public class PlanTaskDetailRes extends BaseHttpBean {

    /**
     * Null until setData is called, so callers must check it before reading any nested value.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the detail reply; its int fields default to 0 and its list fields to null until
     * set.
     */
    public static class DataBean {
        /**
         * No check ties questionNum to questionTotalNum, so nothing stops questionNum from being
         * larger than the total.
         */
        private int questionNum;
        private int questionTotalNum;
        private String comments;
        /**
         * totalScore and totalValidScore are stored separately; neither is derived from the other
         * or from scoreDetail.
         */
        private int totalScore;
        private int totalValidScore;
        /**
         * Held as an int rather than a boolean, so values other than 0 and 1 pass through
         * unchanged; the default of 0 means no reform is needed.
         */
        private int isReform;//是否需要整改 0否 1是
        /**
         * The setter stores the caller's list itself, so later changes to that list show through
         * getCapPictures.
         */
        private List<CapPicturesBean> capPictures;
        /**
         * Uses the same ParentItem type that RadomXunReq sends as randomCommentgroups.
         */
        private List<ParentItem> scoreDetail;
        /**
         * Each entry pairs a user id with a name, whereas RadomXunReq.userIds carries ids alone.
         */
        private List<CopyUsersBean> copyUsers;//抄送人

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public int getQuestionTotalNum() {
            return questionTotalNum;
        }

        public void setQuestionTotalNum(int questionTotalNum) {
            this.questionTotalNum = questionTotalNum;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getTotalValidScore() {
            return totalValidScore;
        }

        public void setTotalValidScore(int totalValidScore) {
            this.totalValidScore = totalValidScore;
        }

        /**
         * 是否需要整改 0否 1是
         */
        public int getIsReform() {
            return isReform;
        }

        public void setIsReform(int isReform) {
            this.isReform = isReform;
        }

        public List<CapPicturesBean> getCapPictures() {
            return capPictures;
        }

        public void setCapPictures(List<CapPicturesBean> capPictures) {
            this.capPictures = capPictures;
        }

        public List<ParentItem> getScoreDetail() {
            return scoreDetail;
        }

        public void setScoreDetail(List<ParentItem> scoreDetail) {
            this.scoreDetail = scoreDetail;
        }

        public List<CopyUsersBean> getCopyUsers() {
            return copyUsers;
        }

        public void setCopyUsers(List<CopyUsersBean> copyUsers) {
            this.copyUsers = copyUsers;
        }

        /**
         * One copy user, with id and name kept as plain strings.
         */
        public static class CopyUsersBean {
            private String userId;
            private String userName;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * One captured picture. It shares uuId, urlBig, urlSmall and resourceId with
         * RadomXunReq.PicsBean and adds resourceName, presetIndex, presetName and itemId.
         */
        public static class CapPicturesBean {

            private String uuId;
            private String urlBig;//	抓拍大图
            private String urlSmall;//抓拍小图
            private String resourceName;//	点位名称
            /**
             * Kept as a String rather than a number, so no numeric check or conversion happens
             * here.
             */
            private String presetIndex;//	点位编号
            private String presetName;//	点位名称
            private String resourceId;//	资源id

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

            public String getResourceName() {
                return resourceName;
            }

            public void setResourceName(String resourceName) {
                this.resourceName = resourceName;
            }

            public String getPresetIndex() {
                return presetIndex;
            }

            public void setPresetIndex(String presetIndex) {
                this.presetIndex = presetIndex;
            }

            public String getPresetName() {
                return presetName;
            }

            public void setPresetName(String presetName) {
                this.presetName = presetName;
            }

            public String getResourceId() {
                return resourceId;
            }

            public void setResourceId(String resourceId) {
                this.resourceId = resourceId;
            }

            /**
             * Declared below the other accessors but an ordinary field like the rest;
             * RadomXunReq.PicsBean has no matching field.
             */
            private String itemId;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }
        }
    }
}
