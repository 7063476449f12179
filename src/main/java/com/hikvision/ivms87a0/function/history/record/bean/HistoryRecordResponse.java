/*
 * Models the past comment reply as data holding a list of rows. Only getters exist, so the values
 * stay null or zero until filled elsewhere.
 */
package com.hikvision.ivms87a0.function.history.record.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 门店历史点评记录返回
 */
public class HistoryRecordResponse extends BaseHttpBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Row> rows;

        /**
         * Null until filled, so check it before iterating.
         */
        public List<Row> getRows() {
            return rows;
        }

        /**
         * One past comment. recordTime, picNum and offline are Strings, unlike the numeric fields
         * of HistoryResultResponse, so they need parsing before any arithmetic.
         */
        public static class Row {
            private String commentId;
            private String commentName;
            private String recordTime;
            private String picNum;
            private int score;
            private int sourceType;
            private int status;
            private String offline;

            public String getCommentId() {
                return commentId;
            }

            public String getCommentName() {
                return commentName;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public String getPicNum() {
                return picNum;
            }

            public int getScore() {
                return score;
            }

            public int getSourceType() {
                return sourceType;
            }

            public int getStatus() {
                return status;
            }

            public String getOffline() {
                return offline;
            }
        }
    }
}
