/*
 * Response bean for the current store mode; the value sits in data.configMode, so callers read it
 * through getData first.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 获取门店模式返回
 */
public class ModeResponse extends BaseHttpBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int configMode;

        public int getConfigMode() {
            return configMode;
        }
    }
}
