/*
 * Carries one page query for the visitor list, filtered by store, area, crowd type and time range,
 * and paged either by page number and size or by a cursor.
 */
package com.hikvision.ivms87a0.function.customerreception.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 到店客户列表请求（customerList）。type 为 "default" 取第一页，"next" 取 row/faceTime 之后的一页；
 * userType 为空表示全部客户类型；listType "1" 为首页推送卡片所取的列表。
 */
public class CustomerReq extends BaseHttpBean {
    private String type;
    private int pageNo;
    private int pageSize;
    /**
     * Together with faceTime, marks the record that a "next" page follows;
     * CustomerRes.CustomerBean carries fields of the same names.
     */
    private String row;
    private String faceTime;
    private String storeId;
    private String areaId;
    /**
     * Boxed so it can stay null; a primitive int here would default to 0.
     */
    private Integer userType;
    private String startTime;
    private String endTime;
    private String listType;

    public void setType(String type) {
        this.type = type;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public void setFaceTime(String faceTime) {
        this.faceTime = faceTime;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }
}
