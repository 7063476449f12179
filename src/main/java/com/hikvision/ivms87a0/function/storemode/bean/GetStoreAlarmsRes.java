/*
 * Response bean for a store's arm/disarm plans: Data holds the master switch status and the plan
 * rows as StoreAlarmPlanObj entries.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 门店布撤防计划列表返回
 */
public class GetStoreAlarmsRes extends BaseHttpBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * 计划总开关 1 开 0 关
         */
        private int status;
        /**
         * Each row is one plan; see StoreAlarmPlanObj for its mode and time fields.
         */
        private List<StoreAlarmPlanObj> rows;

        public int getStatus() {
            return status;
        }

        public List<StoreAlarmPlanObj> getRows() {
            return rows;
        }
    }
}
