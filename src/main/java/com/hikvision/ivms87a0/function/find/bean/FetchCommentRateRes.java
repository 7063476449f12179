/*
 * Reply with one DataBean per statistic, each tagged by type, carrying its value, a noData flag
 * and per-part counts in legend. type, not list position, tells which statistic an entry is.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 考评率统计返回，每项一种指标：1 平均得分 2 合格率 3 覆盖率 4 整改完成率
 */
public class FetchCommentRateRes extends BaseHttpBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * One of 1 to 4 as in the class comment; only type 1 makes value an average score rather
         * than a 0 to 1 rate.
         */
        private int type;
        /**
         * 平均得分，或比率（0~1）
         */
        private double value;
        private boolean noData;
        private List<LegendBean> legend;

        public int getType() {
            return type;
        }

        public double getValue() {
            return value;
        }

        public boolean getNoData() {
            return noData;
        }

        public List<LegendBean> getLegend() {
            return legend;
        }

        /**
         * 指标下的分项数量
         */
        public static class LegendBean {
            /**
             * Stays 0 when the reply omits it.
             */
            private int num;

            public int getNum() {
                return num;
            }
        }
    }
}
