/*
 * Reply for the ranking. xAxis and ydAxis1 run in rank order, index for index, while storeList
 * runs the other way. So with n stores, the name at index i matches storeList.get(n - 1 - i); with
 * 10 stores, rank 0 matches storeList index 9.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 客流排名返回：xAxis 为门店名（可带 "区域-门店"），ydAxis1 为对应客流量，按排名顺序；
 * storeList 为对应门店，顺序与 xAxis 相反（读取方从末尾取）。
 */
public class PassengerFlowRankResObj extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> xAxis;
        private List<Integer> ydAxis1;
        /**
         * Reversed against xAxis; see the class comment.
         */
        private List<StoreBean> storeList;

        public List<String> getXAxis() {
            return xAxis;
        }

        public List<Integer> getYdAxis1() {
            return ydAxis1;
        }

        public List<StoreBean> getStoreList() {
            return storeList;
        }
    }

    public static class StoreBean {
        private String storeId;
        private String storeName;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
