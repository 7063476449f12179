/*
 * Parsed detail of one picture evaluation: ids, store and manager, creation time, advice text,
 * status, the count of problems to fix, grouped comment records and copied users. It shares the
 * ParentItem groups and the user-name-only copied users with AbarDetailResponse, but has no score.
 * It has no setters, and each list is null when its key is missing.
 */
package com.hikvision.ivms87a0.function.imagecenter.bean;

import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 图片考评详情返回
 */
public class fetchCommentDetailByIdNewResObj extends BaseHttpBean {
    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String commentId;
        private String storeId;
        private String storeName;
        /**
         * 店长姓名
         */
        private String storeMgr;
        private long createTime;
        /**
         * 考评意见
         */
        private String advise;
        /**
         * 1 需要整改
         */
        private int status;
        /**
         * Count of problems awaiting rectification.
         */
        private int questionNum;
        private List<ParentItem> commentGroupRecords;
        private List<CopyUsersBean> copyUsers;

        public String getCommentId() {
            return commentId;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreMgr() {
            return storeMgr;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getAdvise() {
            return advise;
        }

        public int getStatus() {
            return status;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public List<ParentItem> getCommentGroupRecords() {
            return commentGroupRecords;
        }

        public List<CopyUsersBean> getCopyUsers() {
            return copyUsers;
        }

        /**
         * A distinct type from AbarDetailResponse.DataBean.CopyUsersBean even though both hold
         * only a user name, so the two cannot be assigned to each other.
         */
        public static class CopyUsersBean {
            private String userName;

            public String getUserName() {
                return userName;
            }
        }
    }
}
