/*
 * Response bean whose data is a list of models, each pairing a deviceModel string with an
 * imageUrl. The list is null if the reply omits it.
 */
package com.hikvision.ivms87a0.function.devicemng.register.supportdevicelist;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 支持二维码配网的萤石设备型号列表
 */
public class SupportEzDevice extends BaseHttpBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String deviceModel;
        private String imageUrl;

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
