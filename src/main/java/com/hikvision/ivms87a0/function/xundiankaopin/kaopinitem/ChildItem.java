/*
 * Serializable model of one evaluation item and its questions, so a whole item can travel in an
 * Intent or Bundle. Ticking a question through setIsCheck changes no score here. After changing
 * ticks, the caller must reset selectScore and itemValidScore itself.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import java.io.Serializable;
import java.util.List;

/**
 * 一个考评项：满分、扣分（勾选问题的分值之和，为负数）、有效得分及其下的问题
 */
public class ChildItem implements Serializable {
    private String itemName;
    /**
     * 满分
     */
    private int itemScore;
    /**
     * 有效得分 = 满分 + 扣分，不小于 0
     */
    private int itemValidScore;
    /**
     * 扣分
     */
    private int selectScore;
    private List<QuestionsBean> questions;

    public String getItemName() {
        return itemName;
    }

    public int getItemScore() {
        return itemScore;
    }

    public int getItemValidScore() {
        return itemValidScore;
    }

    /**
     * Nothing here enforces the stated formula. For example, itemScore 10 with selectScore -7
     * should be stored as 3, and with selectScore -12 as 0 rather than -2.
     */
    public void setItemValidScore(int itemValidScore) {
        this.itemValidScore = itemValidScore;
    }

    public int getSelectScore() {
        return selectScore;
    }

    /**
     * The caller keeps this equal to the sum of questionScore over the ticked questions.
     */
    public void setSelectScore(int selectScore) {
        this.selectScore = selectScore;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * 考评项下的一个问题，勾选表示存在该问题
     */
    public static class QuestionsBean implements Serializable {
        private String questionName;
        /**
         * 该问题的扣分值
         */
        private int questionScore;
        private boolean isCheck;

        public String getQuestionName() {
            return questionName;
        }

        public int getQuestionScore() {
            return questionScore;
        }

        public boolean getIsCheck() {
            return isCheck;
        }

        /**
         * Updates only this question. The parent item's scores stay as they were until they are
         * set again.
         */
        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
