package com.hikvision.ivms87a0.function.mine.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Reply of getUserRelInfo: how many stores the user manages and how many stores and cameras are
 * in the user's favourites.
 */
public class UserRelInfoResObj extends BaseHttpBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int storeNum;
        private int favoStoreNum;
        private int favoCameraNum;

        public int getStoreNum() {
            return storeNum;
        }

        public int getFavoStoreNum() {
            return favoStoreNum;
        }

        public int getFavoCameraNum() {
            return favoCameraNum;
        }
    }
}
