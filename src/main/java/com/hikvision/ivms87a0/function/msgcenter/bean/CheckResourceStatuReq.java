/*
 * Request body carrying a device serial string and an integer resource number.
 */
package com.hikvision.ivms87a0.function.msgcenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class CheckResourceStatuReq extends BaseHttpBean {

    public String deviceSerial;
    public int resourceNo;

}
