package com.hikvision.ivms87a0.function.msgcenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of getMessageList: one page of messages of a type ("2" system, "3" notice). currentTime
 * (ms) fixes the newest message for paging; 0 means now.
 */
public class MessageListParams extends BaseHttpBean {

    private String sessionId;
    private String type;
    private int pageNo;
    private int pageSize;
    private long currentTime;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
