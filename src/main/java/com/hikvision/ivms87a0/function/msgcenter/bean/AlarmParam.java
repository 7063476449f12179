/*
 * Carries a message-centre paging request: the session, the page number counted from 1 and the
 * page size. With a size of 20, page 2 asks for messages 21 to 40.
 */
package com.hikvision.ivms87a0.function.msgcenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Paging request for the message centre (pages start at 1).
 */
public class AlarmParam extends BaseHttpBean {

    private String sessionId;
    private int pageNo;
    private int pageSize;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
