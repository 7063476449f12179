/*
 * Response bean for a store's rectification tasks: Data wraps the rows, and each MRow is a task
 * with an ID, title, start time and two string-coded type fields.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 门店整改任务列表返回
 */
public class GetAbarRes extends BaseHttpBean {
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

    /**
     * MRow is a static nested class of the response, not of Data, so it is referenced as
     * GetAbarRes.MRow.
     */
    public static class MRow {
        private String taskId;
        private String taskTitle;
        private long taskStartTime;
        /**
         * 0 在线 1 离线 2 计划
         */
        private String taskType;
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

        public long getTaskStartTime() {
            return taskStartTime;
        }

        /**
         * Returns the code as a string, so callers compare against "0", "1" or "2" rather than
         * against ints.
         */
        public String getTaskType() {
            return taskType;
        }

        public String getTaskOperateType() {
            return taskOperateType;
        }
    }
}
