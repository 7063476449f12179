/*
 * Response bean for the name search, wrapping the matching ObjTodoPlan rows in Data; callers reach
 * them through getData().getRows().
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 按名称查询计划考评任务返回
 */
public class PlanTaskByNameRes extends BaseHttpBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ObjTodoPlan> rows;

        public List<ObjTodoPlan> getRows() {
            return rows;
        }
    }
}
