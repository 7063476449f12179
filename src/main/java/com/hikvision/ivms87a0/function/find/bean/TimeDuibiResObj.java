/*
 * Reply for comparing two periods. Each Row is one time unit, with passengerFlowTime1 for the
 * first period and passengerFlowTime2 for the second. Both are integer strings that need parsing
 * before they can be charted.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 时间对比返回：每行一个时间单位，两个时段的客流量（整数字符串）。
 */
public class TimeDuibiResObj extends BaseHttpBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Row> rows;

        public List<Row> getRows() {
            return rows;
        }

        public static class Row {
            /**
             * Label of the time unit shared by both periods in this row.
             */
            private String dataUnit;
            private String passengerFlowTime1;
            private String passengerFlowTime2;

            public String getDataUnit() {
                return dataUnit;
            }

            public String getPassengerFlowTime1() {
                return passengerFlowTime1;
            }

            public String getPassengerFlowTime2() {
                return passengerFlowTime2;
            }
        }
    }
}
