/*
 * Holds the parsed data of an inspection detail reply: a score, the count of open problems, the
 * comment groups as ParentItem objects and the names of copied users. There are no setters, so the
 * values arrive only through parsing, and the nested classes follow the nesting of the reply.
 */
package com.hikvision.ivms87a0.function.historykaopin.getzhengaidetailbyid;

import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * Gson bean for the detail reply of an on-site or spot inspection (type other than 0).
 */
public class AbarDetailResponse extends BaseHttpBean {
    /**
     * Null when the reply carries no data object, so callers must check it before reading the
     * score or lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int score;
        /**
         * 待整改问题数
         */
        private int questionNum;
        /**
         * Null, not empty, when the reply omits the array.
         */
        private List<ParentItem> commentGroupRecords;
        private List<CopyUsersBean> copyUsers;

        public int getScore() {
            return score;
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
         * Each copied user maps only the user name.
         */
        public static class CopyUsersBean {
            private String userName;

            public String getUserName() {
                return userName;
            }
        }
    }
}
