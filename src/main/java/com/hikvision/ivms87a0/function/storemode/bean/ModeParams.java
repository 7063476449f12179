/*
 * Request bean for a store's current mode; the session and store IDs are set through its two
 * setters, and no getters are declared.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 获取门店模式请求
 */
public class ModeParams extends BaseHttpBean {
    private String sessionId;
    private String storeId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
