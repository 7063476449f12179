package com.hikvision.ivms87a0.function.sign;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * Answer to fetchCheckSettingAuth: two flags, index 0 for the statistics tab and index 1 for the
 * group settings tab.
 */
public class FetchAuthResObj extends BaseHttpBean {

    private List<Boolean> data;

    public List<Boolean> getData() {
        return data;
    }

    public void setData(List<Boolean> data) {
        this.data = data;
    }
}
