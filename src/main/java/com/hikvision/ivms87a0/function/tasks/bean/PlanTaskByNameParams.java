/*
 * Paged request that searches planned evaluation tasks by commentJobName; pageNo and pageSize stay
 * 0 unless set, and no getters are declared.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 按名称查询计划考评任务请求（分页）
 */
public class PlanTaskByNameParams extends BaseHttpBean {
    private String commentJobName;
    private int pageNo;
    private int pageSize;

    public void setCommentJobName(String commentJobName) {
        this.commentJobName = commentJobName;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
