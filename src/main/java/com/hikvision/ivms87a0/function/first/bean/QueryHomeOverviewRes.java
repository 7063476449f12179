/*
 * Reply for the home evaluation overview: DataBean carries totals across all stores plus one
 * OverviewsBean per store returned. totalCount gives how many stores there are in all, so it can
 * be compared with the number of overviews loaded so far.
 */
package com.hikvision.ivms87a0.function.first.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * Reply of queryHomeOverview: per store the number of evaluation problems and of finished
 * rectifications, the totals over all stores, and how many stores there are (totalCount).
 */
public class QueryHomeOverviewRes extends BaseHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalCount;
        /**
         * Sum over all stores, unlike questionCount in each OverviewsBean, which is per store.
         */
        private int totalQuestionCount;
        private int totalRectifyCompleteTimes;
        /**
         * Stays null if the reply omits it.
         */
        private List<OverviewsBean> overviews;

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalQuestionCount() {
            return totalQuestionCount;
        }

        public int getTotalRectifyCompleteTimes() {
            return totalRectifyCompleteTimes;
        }

        public List<OverviewsBean> getOverviews() {
            return overviews;
        }

        public static class OverviewsBean {
            private String storeId;
            private String storeName;
            private int questionCount;
            private int rectifyCompleteTimes;

            public String getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public int getRectifyCompleteTimes() {
                return rectifyCompleteTimes;
            }
        }
    }
}
