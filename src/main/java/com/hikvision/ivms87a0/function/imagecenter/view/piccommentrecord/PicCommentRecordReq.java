/*
 * Request body for submitting a comment on a picture. It carries tenant and store identifiers, a
 * nested bean describing the picture and a nested bean holding the comment itself. The presenter
 * passes a filled instance, together with a file map, to the biz layer. Every field is a plain
 * mutable property with no validation, so unset references stay null and unset numbers stay zero.
 */
package com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecord;

import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

public class PicCommentRecordReq extends BaseHttpBean {

    private String tenantId;
    private String storeId;
    private PicStrBean picStr;
    private CommentDataBean commentData;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public PicStrBean getPicStr() {
        return picStr;
    }

    public void setPicStr(PicStrBean picStr) {
        this.picStr = picStr;
    }

    public CommentDataBean getCommentData() {
        return commentData;
    }

    public void setCommentData(CommentDataBean commentData) {
        this.commentData = commentData;
    }

    /**
     * Describes the picture being commented on: its id, large and small image URLs, a resource id
     * and a preset index. All of these are held as strings.
     */
    public static class PicStrBean {

        private String pictureId;
        private String urlBig;
        private String urlSmall;
        private String resourceId;
        private String presetIndex;

        public String getPictureId() {
            return pictureId;
        }

        public void setPictureId(String pictureId) {
            this.pictureId = pictureId;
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

        public String getPresetIndex() {
            return presetIndex;
        }

        public void setPresetIndex(String presetIndex) {
            this.presetIndex = presetIndex;
        }
    }

    /**
     * Holds the evaluation: a score, a reform flag, free-text comments, a list of user ids and a
     * list of ParentItem groups.
     */
    public static class CommentDataBean {

        /**
         * Primitive, so a score that was never set reads as 0 rather than being absent.
         */
        private int score;
        /**
         * The accessors are named getIsReform and setIsReform rather than using the usual isReform
         * form for booleans.
         */
        private boolean isReform;
        private String comments;
        private List<String> userIds;
        /**
         * The setters store the given lists by reference and make no copy, so later changes to the
         * caller's list show up here.
         */
        private List<ParentItem> randomCommentgroups;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public boolean getIsReform() {
            return isReform;
        }

        public void setIsReform(boolean isReform) {
            this.isReform = isReform;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public List<String> getUserIds() {
            return userIds;
        }

        public void setUserIds(List<String> userIds) {
            this.userIds = userIds;
        }

        public List<ParentItem> getRandomCommentgroups() {
            return randomCommentgroups;
        }

        public void setRandomCommentgroups(List<ParentItem> randomCommentgroups) {
            this.randomCommentgroups = randomCommentgroups;
        }
    }
}
