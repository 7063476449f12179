/*
 * Holds the request values for fetching the detail of one evaluation record. Each field has only a
 * setter, so nothing in this class reads them back.
 */
package com.hikvision.ivms87a0.function.history.detail.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 根据记录ID获取考评详情请求
 */
public class HistoryCheckDetailParams extends BaseHttpBean {
    private String sessionId;
    private String commentId;
    private String recordId;
    /**
     * 0 计划 1 随机
     */
    private int recordType;
    /**
     * 是否离线巡查
     */
    private String type;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Writes the recordId field, the record whose detail is requested.
     */
    public void setRecoredId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
