/*
 * Response bean whose data list holds the version records sent by the server; the list may be null
 * or empty.
 */
package com.hikvision.ivms87a0.version;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 版本请求返回信息封装
 */
public class VersionResponse extends BaseHttpBean {

    private List<VersionObj> data;

    public List<VersionObj> getData() {
        return data;
    }

    public void setData(List<VersionObj> data) {
        this.data = data;
    }


}
