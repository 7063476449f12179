/*
 * Carries the store id and the target mode for one arming change, and both fields also have
 * getters; mode is a primitive, so it holds 0 until it is set.
 */
package com.hikvision.ivms87a0.function.deployddefence.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/** 根据 防区ID 设置 防区布撤防状态 请求对象
 *
 */
public class SetDeployDdefenceReqObj extends BaseHttpBean {
    private String storeId;
    private int mode;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
