/*
 * Models the record list reply as data holding a list of patrol records, each carrying the values
 * for one list row. Only getters exist, so the fields stay null or zero until filled elsewhere.
 */
package com.hikvision.ivms87a0.function.history.list.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 门店考评记录列表返回
 */
public class HistoryResultResponse extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null until filled, so callers must check it before iterating.
         */
        private List<PatrolRecordsBean> patrolRecords;

        public List<PatrolRecordsBean> getPatrolRecords() {
            return patrolRecords;
        }

        /**
         * One record. patrolType, offline and rectifyStatus are integer codes, recordTime is a
         * long and score is an int.
         */
        public static class PatrolRecordsBean {
            private String patrolId;
            private int patrolType;
            /**
             * 1 到店巡查 0 远程抽查
             */
            private int offline;
            private int pictureCount;
            private long recordTime;
            /**
             * 整改状态
             */
            private int rectifyStatus;
            private int score;

            public String getPatrolId() {
                return patrolId;
            }

            public int getPatrolType() {
                return patrolType;
            }

            public int getOffline() {
                return offline;
            }

            public int getPictureCount() {
                return pictureCount;
            }

            public long getRecordTime() {
                return recordTime;
            }

            public int getRectifyStatus() {
                return rectifyStatus;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
