/*
 * Holds one series per crowd type, each a list of time slots with a list of counts at the same
 * indexes.
 */
package com.hikvision.ivms87a0.function.customercrowd.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 各时段客流返回（fetchHourCount）：每种客群（userType 0 全部、1 VIP、4 回头客…）一组，
 * xData 为时段，yData 为人数。
 */
public class FetchHourCountRes extends BaseHttpBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Pick a series by matching this value; for example, the element whose userType is 4 holds
         * the returning-customer curve.
         */
        private int userType;
        private List<String> xData;
        private List<Integer> yData;

        public int getUserType() {
            return userType;
        }

        public List<String> getXData() {
            return xData;
        }

        public List<Integer> getYData() {
            return yData;
        }
    }
}
