/*
 * Carries the query for one crowd's statistics: store, area, level, a start and end time, and the
 * crowd selector useType, each written through its own setter.
 */
package com.hikvision.ivms87a0.function.customercrowd.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 回头客 / VIP 客群请求（customerStatistics），useType 4 为回头客、1 为 VIP。
 */
public class CrowdOtherReq extends BaseHttpBean {
    private String storeId;
    private String areaId;
    private String level;
    private String startTime;
    private String endTime;
    /**
     * Boxed Integer, so it stays null until setUseType is called, whereas a primitive int would
     * default to 0.
     */
    private Integer useType;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
    }
}
