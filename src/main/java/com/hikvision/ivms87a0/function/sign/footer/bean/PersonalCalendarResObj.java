package com.hikvision.ivms87a0.function.sign.footer.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 个人日历: the days (yyyy-MM-dd) of the requested month with at least one sign-in. reqString is
 * not sent by the server: the caller stores the requested month (yyyy-MM) in it.
 */
public class PersonalCalendarResObj extends BaseHttpBean {

    public String reqString;

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
