/*
 * Holds the reply that lists recent weeks, each named by year and week number together with the
 * number of questions found in that week.
 */
package com.hikvision.ivms87a0.function.kaopinweek.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 最近几周每周的问题数
 */
public class QueryWeeklyRecentReportRes extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<WeeklyQuestionsBean> weeklyQuestions;

        public List<WeeklyQuestionsBean> getWeeklyQuestions() {
            return weeklyQuestions;
        }

        public static class WeeklyQuestionsBean {
            /**
             * The week is kept with its year, so the same week number in two different years stays
             * apart.
             */
            private int year;
            private int week;
            private int questionCount;

            public int getYear() {
                return year;
            }

            public int getWeek() {
                return week;
            }

            public int getQuestionCount() {
                return questionCount;
            }
        }
    }
}
