/*
 * Response with one page of the user's stores in data.rows. Either data or rows is null when the
 * reply leaves it out, so check both before reading.
 */
package com.hikvision.ivms87a0.function.selectstore.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 获取用户门店列表返回
 */
public class StoresByUserIdRes extends BaseHttpBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<StoreByUserIdObj> rows;

        public List<StoreByUserIdObj> getRows() {
            return rows;
        }
    }
}
