/*
 * Holds a single dwell-time histogram as two lists paired by index: xData.get(i) names a duration
 * band and yData.get(i) gives its head count.
 */
package com.hikvision.ivms87a0.function.customercrowd.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 停留时长分布返回（fetchRemainTimeCount）：xData 为时长区间，yData 为人数。
 */
public class FetchRemainTimeCountRes extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> xData;
        private List<Integer> yData;

        public List<String> getXData() {
            return xData;
        }

        public List<Integer> getYData() {
            return yData;
        }
    }
}
