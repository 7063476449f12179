/*
 * Paged request for a user's to-do task list filtered by an int type; the four fields are set
 * through setters, and no getters are declared.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 待办任务列表请求（按类型分页）
 */
public class HandleTaskParams extends BaseHttpBean {
    private String userId;
    private int type;
    private int pageNo;
    private int pageSize;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
