/*
 * Holds the reply for the marketing program overview: the day's totals of programs and audience,
 * plus one page of programs, each with its id, name and audience count. The page flag tells
 * whether another page of rows can be requested, so a caller loads more only while that flag is
 * true.
 */
package com.hikvision.ivms87a0.function.market_analisis.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 营销节目概况的网络返回结果：当天节目总数、受众总数，以及按页列出的节目（名称、受众人数）。
 */
public class FetchProgramOverviewRes extends BaseHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalProgramCount;
        /**
         * Audience total for the day across all programs, not only the ones on this page.
         */
        private int totalAudenceCount;
        private PublishProgramDayPageBean publishProgramDayPage;

        public int getTotalProgramCount() {
            return totalProgramCount;
        }

        public int getTotalAudenceCount() {
            return totalAudenceCount;
        }

        public PublishProgramDayPageBean getPublishProgramDayPage() {
            return publishProgramDayPage;
        }

        /**
         * One page of programs. rows holds only this page, and hasNextPage is read through
         * getHasNextPage rather than an is-prefixed getter.
         */
        public static class PublishProgramDayPageBean {
            private boolean hasNextPage;
            private List<RowsBean> rows;

            public boolean getHasNextPage() {
                return hasNextPage;
            }

            public List<RowsBean> getRows() {
                return rows;
            }

            public static class RowsBean {
                private String pubProgramId;
                private String publishProgramName;
                private int audienceCount;

                public String getPubProgramId() {
                    return pubProgramId;
                }

                public String getPublishProgramName() {
                    return publishProgramName;
                }

                public int getAudienceCount() {
                    return audienceCount;
                }
            }
        }
    }
}
