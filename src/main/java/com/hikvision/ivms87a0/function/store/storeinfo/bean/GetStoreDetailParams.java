/*
 * Request body naming the store whose details are asked for.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 门店详情请求
 */
public class GetStoreDetailParams extends BaseHttpBean {
    private String storeId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
