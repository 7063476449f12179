/*
 * Request for one page of stores under an area; the fields can only be written, since the class
 * has no getters.
 */
package com.hikvision.ivms87a0.function.selectstore.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 根据区域获取门店列表（分页）
 */
public class StoresByAreaIdReq extends BaseHttpBean {
    private String areaId;
    private int pageNo;
    private int pageSize;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
