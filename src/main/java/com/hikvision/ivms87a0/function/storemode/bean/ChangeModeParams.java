/*
 * Request body that switches a store to another mode, given by curMode.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 切换门店模式请求
 */
public class ChangeModeParams extends BaseHttpBean {
    private String sessionId;
    private String storeId;
    /**
     * The mode to switch the store to.
     */
    private int curMode;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCurMode(int curMode) {
        this.curMode = curMode;
    }
}
