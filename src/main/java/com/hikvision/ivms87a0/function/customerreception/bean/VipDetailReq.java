/*
 * Carries a single visit record number for the detail lookup; if it is never set it stays null.
 */
package com.hikvision.ivms87a0.function.customerreception.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 到访客户详情请求（customerDetail），row 为到访记录号。
 */
public class VipDetailReq extends BaseHttpBean {
    private String row;

    public void setRow(String row) {
        this.row = row;
    }
}
