/*
 * Request bean that adds a store id to BaseHttpBean's fields. storeId has package access but is
 * also exposed through the getter and setter.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * @explain 场景信息请求体
 */

public class SceneTabReq extends BaseHttpBean {

    String storeId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

}
