/*
 * Request of all customer crowds, with the same five set-only String fields as the overview
 * request.
 */
package com.hikvision.ivms87a0.function.customercrowd.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 客群状态-全部客群请求（fetchFaceData）：门店或区域、层级（"0" 单日，"4" 日期段）与起止日期。
 */
public class CrowdAllReq extends BaseHttpBean {
    private String storeId;
    private String areaId;
    /**
     * A String that stays null when unset; the class comment gives "0" and "4" as its values.
     */
    private String level;
    private String startTime;
    private String endTime;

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
}
