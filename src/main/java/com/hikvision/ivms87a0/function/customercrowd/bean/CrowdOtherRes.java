/*
 * Holds the statistics for one crowd: a head count, age and sex breakdowns as name and value
 * pairs, and a visit-count histogram split into two parallel lists.
 */
package com.hikvision.ivms87a0.function.customercrowd.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.io.Serializable;
import java.util.List;

/**
 * 回头客 / VIP 客群返回（customerStatistics）：人数、年龄与性别分布，以及到店次数分布
 * （xData 为到店次数，yData 为对应人数）。可序列化，随 Intent 交给客群明细页。
 */
public class CrowdOtherRes extends BaseHttpBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each nested bean also implements Serializable; without that, Java serialization of DataBean
     * would fail on reaching the age or sex lists.
     */
    public static class DataBean implements Serializable {
        private int totalnum;
        private List<AgedataBean> agedata;
        private List<SexdataBean> sexdata;
        /**
         * Paired by index with yData: xData [1, 2, 3] with yData [10, 4, 1] reads as 10 people
         * with 1 visit, 4 with 2 and 1 with 3.
         */
        private List<Integer> xData;
        private List<Integer> yData;

        public int getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(int totalnum) {
            this.totalnum = totalnum;
        }

        public List<AgedataBean> getAgedata() {
            return agedata;
        }

        public List<SexdataBean> getSexdata() {
            return sexdata;
        }

        public List<Integer> getXData() {
            return xData;
        }

        public List<Integer> getYData() {
            return yData;
        }

        public static class AgedataBean implements Serializable {
            private String name;
            private int value;

            public String getName() {
                return name;
            }

            public int getValue() {
                return value;
            }
        }

        public static class SexdataBean implements Serializable {
            private String name;
            private int value;

            public int getValue() {
                return value;
            }
        }
    }
}
