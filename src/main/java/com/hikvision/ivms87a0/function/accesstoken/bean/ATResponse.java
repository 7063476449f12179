package com.hikvision.ivms87a0.function.accesstoken.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Reply of accessToken: the camera cloud access token and the app key it belongs to.
 */
public class ATResponse extends BaseHttpBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String accessToken;
        private String appkey;

        public String getAccessToken() {
            return accessToken;
        }

        public String getAppkey() {
            return appkey;
        }
    }
}
