/*
 * Request body for the recording-playback camera list: one page of pageSize rows at pageNo for a
 * single store, sent with the session id. It has setters only.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 录像回放监控点请求体
 */
public class RecordParams extends BaseHttpBean {
    private int pageNo;
    private int pageSize;
    private String sessionId;
    private String storeId;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
