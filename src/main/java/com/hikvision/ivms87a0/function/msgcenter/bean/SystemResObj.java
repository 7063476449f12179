/*
 * Parsed reply of the system message list, nested as data, then messageList, then rows, with the
 * unread count next to messageList inside data. MessageBiz.getSystemMessageList passes it on only
 * after validation succeeds and data is non-null; messageList and rows are not checked there, so
 * readers must allow for either being null.
 */
package com.hikvision.ivms87a0.function.msgcenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * Reply of getMessageList for system messages: one page of messages and the unread count.
 * A row's status is 2 once read.
 */
public class SystemResObj extends BaseHttpBean {

    /**
     * Null means the reply had no data object; MessageBiz turns that case into failure "0003"
     * before any listener sees it.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private MessageList messageList;
        /**
         * Primitive int, so it can never be null and reads as 0 until set.
         */
        private int unReadNum;

        public MessageList getMessageList() {
            return messageList;
        }

        public int getUnReadNum() {
            return unReadNum;
        }

        public static class MessageList {
            private List<Rows> rows;

            public List<Rows> getRows() {
                return rows;
            }

            public static class Rows {
                private String messageId;
                private String name;
                private String content;
                private long time;
                private int status;
                private String storeId;
                private String commentId;
                private String offLine;
                /**
                 * Boxed Integer, unlike the primitive fields, so it can be null; unboxing it into
                 * an int without a check throws NullPointerException.
                 */
                private Integer sourceType;

                public String getMessageId() {
                    return messageId;
                }

                public String getName() {
                    return name;
                }

                public String getContent() {
                    return content;
                }

                public long getTime() {
                    return time;
                }

                public int getStatus() {
                    return status;
                }

                public String getStoreId() {
                    return storeId;
                }

                public String getCommentId() {
                    return commentId;
                }

                public String getOffLine() {
                    return offLine;
                }

                public Integer getSourceType() {
                    return sourceType;
                }
            }
        }
    }
}
