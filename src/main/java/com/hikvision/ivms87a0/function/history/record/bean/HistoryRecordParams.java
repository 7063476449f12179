/*
 * Holds the request values for a store's past comment records: the session, the store and a
 * comment result id. Each is write-only through its setter.
 */
package com.hikvision.ivms87a0.function.history.record.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 门店历史点评记录请求
 */
public class HistoryRecordParams extends BaseHttpBean {
    private String sessionId;
    private String storeId;
    private String commentResultId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCommentResultId(String commentResultId) {
        this.commentResultId = commentResultId;
    }
}
