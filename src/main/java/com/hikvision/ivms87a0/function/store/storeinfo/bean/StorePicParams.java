/*
 * Request body for changing a store's picture; the fields here name the session and store, and the
 * picture itself is sent as an uploaded file.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 修改门店图片请求（图片以文件上传）
 */
public class StorePicParams extends BaseHttpBean {
    private String sessionId;
    private String storeId;
    private String storeName;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
