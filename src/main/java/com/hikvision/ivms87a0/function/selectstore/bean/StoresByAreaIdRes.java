/*
 * Response with one page of stores for an area in data.rows. Either data or rows is null when the
 * reply leaves it out, so check both before iterating.
 */
package com.hikvision.ivms87a0.function.selectstore.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 根据区域获取门店列表返回
 */
public class StoresByAreaIdRes extends BaseHttpBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<StoreByAreaObj> rows;

        public List<StoreByAreaObj> getRows() {
            return rows;
        }
    }
}
