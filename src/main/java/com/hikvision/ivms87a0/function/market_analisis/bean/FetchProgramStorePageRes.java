/*
 * Holds one page of a program's per-store audience counts, each row giving a store name and how
 * many viewers were counted at that store. The reply carries no flag saying whether more pages
 * follow.
 */
package com.hikvision.ivms87a0.function.market_analisis.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 节目在各门店的受众人数的网络返回结果（一页门店）。
 */
public class FetchProgramStorePageRes extends BaseHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String storeName;
            private int audienceCount;

            public String getStoreName() {
                return storeName;
            }

            public int getAudienceCount() {
                return audienceCount;
            }
        }
    }
}
