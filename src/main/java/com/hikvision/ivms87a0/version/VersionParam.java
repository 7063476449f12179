/*
 * Request bean for the server version check; it carries the session id and a fixed list of record
 * types to query, {2}.
 */
package com.hikvision.ivms87a0.version;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 版本请求参数封装
 */
public class VersionParam extends BaseHttpBean {

    private String sessionId;
    //定义了需要查询的类型
    private int[] types = {2};

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
