/*
 * Request body for collecting or un-collecting a store; isCollectted takes 1 to collect and 0 to
 * cancel.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 收藏（1）/取消收藏（0）门店请求
 */
public class StoreCollectParams extends BaseHttpBean {
    private String sessionId;
    private String storeId;
    /**
     * 1 means collect and 0 means cancel.
     */
    private int isCollectted;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setIsCollectted(int isCollectted) {
        this.isCollectted = isCollectted;
    }
}
