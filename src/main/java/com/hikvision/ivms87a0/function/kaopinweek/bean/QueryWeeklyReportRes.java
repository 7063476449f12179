/*
 * Holds the parsed weekly report reply: a success flag and a DataBean of counts, rates and ranks.
 * Every DataBean value is boxed, so a value the reply leaves out stays null instead of becoming
 * zero.
 */
package com.hikvision.ivms87a0.function.kaopinweek.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class QueryWeeklyReportRes extends BaseHttpBean {

    /**
     * Stays null if the reply carries no data object. Callers must check it before reading any
     * field.
     */
    private DataBean data;
    /**
     * Defaults to false when the reply does not set it.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static, so it can be created without an outer QueryWeeklyReportRes instance.
     */
    public static class DataBean {
        /**
         * Integer, not int: calling intValue() or auto-unboxing a missing value throws a
         * NullPointerException.
         */
        private Integer evaluationScore;
        /**
         * Read together with inspectionRectifyCompleteTimes to compare needed and completed
         * rectifications. Each may be null on its own.
         */
        private Integer inspectionNeedRectifyTimes;
        private Integer inspectionRectifyCompleteTimes;
        private Integer questionCount;
        /**
         * A Float that may be null. Check it before formatting or doing arithmetic with it.
         */
        private Float questionOverRate;
        private Integer questionRank;
        /**
         * Like questionOverRate, this may be null and must be checked before unboxing.
         */
        private Float scoreOverRate;
        /**
         * An Integer rank that may be null, like questionRank.
         */
        private Integer scoreRank;

        public Integer getEvaluationScore() {
            return evaluationScore;
        }

        public void setEvaluationScore(Integer evaluationScore) {
            this.evaluationScore = evaluationScore;
        }

        public Integer getInspectionNeedRectifyTimes() {
            return inspectionNeedRectifyTimes;
        }

        public void setInspectionNeedRectifyTimes(Integer inspectionNeedRectifyTimes) {
            this.inspectionNeedRectifyTimes = inspectionNeedRectifyTimes;
        }

        public Integer getInspectionRectifyCompleteTimes() {
            return inspectionRectifyCompleteTimes;
        }

        public void setInspectionRectifyCompleteTimes(Integer inspectionRectifyCompleteTimes) {
            this.inspectionRectifyCompleteTimes = inspectionRectifyCompleteTimes;
        }

        public Integer getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(Integer questionCount) {
            this.questionCount = questionCount;
        }

        public Float getQuestionOverRate() {
            return questionOverRate;
        }

        public void setQuestionOverRate(Float questionOverRate) {
            this.questionOverRate = questionOverRate;
        }

        public Integer getQuestionRank() {
            return questionRank;
        }

        public void setQuestionRank(Integer questionRank) {
            this.questionRank = questionRank;
        }

        public Float getScoreOverRate() {
            return scoreOverRate;
        }

        public void setScoreOverRate(Float scoreOverRate) {
            this.scoreOverRate = scoreOverRate;
        }

        public Integer getScoreRank() {
            return scoreRank;
        }

        public void setScoreRank(Integer scoreRank) {
            this.scoreRank = scoreRank;
        }
    }
}
