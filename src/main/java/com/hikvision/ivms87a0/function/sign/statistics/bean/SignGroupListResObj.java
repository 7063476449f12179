package com.hikvision.ivms87a0.function.sign.statistics.bean;

import com.hikvision.ivms87a0.function.sign.config.bean.SignGrouplistResObj;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * The groups whose statistics the user may see. A row is the group row of the settings list;
 * the group picker wheel shows it by its name.
 */
public class SignGroupListResObj extends BaseHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends SignGrouplistResObj.DataBean {
        @Override
        public String toString() {
            return getGroupName();
        }
    }
}
