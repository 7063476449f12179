/*
 * Reply for comparing stores or areas: each Row covers one time unit and gives up to three flows
 * in request order, so passengerFlowShop1 belongs to the first requested entry. Values are
 * strings, and a null column means that slot was not requested, so a parser has to expect null
 * before converting to a number.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 门店对比返回：每行一个时间单位，按请求里 areaStore 的顺序给出各门店/区域的客流量
 * （整数字符串，未请求的列为 null）。
 */
public class StoreDuibiResObj extends BaseHttpBean {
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
             * Label of the time unit this row covers.
             */
            private String dataUnit;
            private String passengerFlowShop1;
            private String passengerFlowShop2;
            private String passengerFlowShop3;

            public String getDataUnit() {
                return dataUnit;
            }

            public String getPassengerFlowShop1() {
                return passengerFlowShop1;
            }

            public String getPassengerFlowShop2() {
                return passengerFlowShop2;
            }

            public String getPassengerFlowShop3() {
                return passengerFlowShop3;
            }
        }
    }
}
