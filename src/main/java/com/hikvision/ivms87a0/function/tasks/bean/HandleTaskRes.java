/*
 * Response bean for the to-do list: Data wraps rows of MRow, and each is a task with an ID, title,
 * time, store and three string-coded type fields.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 待办任务列表返回
 */
public class HandleTaskRes extends BaseHttpBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<MRow> rows;

        public List<MRow> getRows() {
            return rows;
        }
    }

    public static class MRow {
        private String taskId;
        private String taskTitle;
        /**
         * 任务时间（毫秒）
         */
        private long time;
        private String storeId;
        /**
         * 0 巡查 1 整改
         */
        private String handleTaskType;
        /**
         * 0 在线 1 离线 2 计划
         */
        private String improveTaskType;
        /**
         * 0 店经理 1 主管
         */
        private String taskOperateType;

        public String getTaskId() {
            return taskId;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public long getTime() {
            return time;
        }

        public String getStoreId() {
            return storeId;
        }

        /**
         * Returns the string code "0" or "1" documented on the field, so comparisons must use
         * string equality.
         */
        public String getHandleTaskType() {
            return handleTaskType;
        }

        /**
         * Codes "0" to "2" as documented on the field, the same scheme as taskType in
         * GetAbarRes.MRow.
         */
        public String getImproveTaskType() {
            return improveTaskType;
        }

        /**
         * Same "0"/"1" operate-type codes as GetAbarRes.MRow.
         */
        public String getTaskOperateType() {
            return taskOperateType;
        }
    }
}
