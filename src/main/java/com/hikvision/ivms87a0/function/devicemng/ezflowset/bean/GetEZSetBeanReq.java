/*
 * Request body naming the one resource whose counting-line settings are fetched; resourceId can
 * only be written here.
 */
package com.hikvision.ivms87a0.function.devicemng.ezflowset.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 获取萤石客流计数线配置请求体
 */
public class GetEZSetBeanReq extends BaseHttpBean {
    private String resourceId;

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
