/*
 * Paged request for a store's rectification task list; pageNo and pageSize are ints that stay 0
 * unless their setters are called.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 门店整改任务列表请求（分页）
 */
public class GetAbarParams extends BaseHttpBean {
    private String sessionId;
    private String storeId;
    private int pageNo;
    private int pageSize;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
