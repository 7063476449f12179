package com.hikvision.ivms87a0.function.store.storeinfo.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 修改门店图片返回：新图片地址
 */
public class StorePicResponse extends BaseHttpBean {
    /**
     * Holds the new picture address.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Wrapper whose only field is the new picture address.
     */
    public static class Data {
        private String storeImg;

        public String getStoreImg() {
            return storeImg;
        }
    }
}
