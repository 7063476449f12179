/*
 * Holds the reply of the weekly question ranking: a data object with the week's total question
 * count and one entry per question, giving its name, how often it occurred and its share of the
 * total.
 */
package com.hikvision.ivms87a0.function.kaopinweek.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 一周内各问题出现的次数及占比
 */
public class QueryWeeklyQuestionReportRes extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total number of questions in the week; each entry's rate, from 0 to 1, is a share of
         * this whole.
         */
        private int questionTotalCount;
        private List<QuestionsBean> questions;

        public int getQuestionTotalCount() {
            return questionTotalCount;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public static class QuestionsBean {
            private String questionName;
            private int count;
            /**
             * 占问题总数的比例（0~1）
             */
            private float rate;

            public String getQuestionName() {
                return questionName;
            }

            public int getCount() {
                return count;
            }

            public float getRate() {
                return rate;
            }
        }
    }
}
