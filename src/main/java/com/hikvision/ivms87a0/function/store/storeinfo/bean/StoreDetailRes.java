/*
 * Reply body for a store's details. The data object holds the store's name, address, size,
 * picture, phone numbers, manager, coordinates, collect state and pending-task hints, and exposes
 * them through getters only.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 门店详情返回
 */
public class StoreDetailRes extends BaseHttpBean {
    /**
     * The store details carried by the reply.
     */
    private StoreDetail data;

    public StoreDetail getData() {
        return data;
    }

    /**
     * Exposes only getters, so its values come from the parsed reply.
     */
    public static class StoreDetail {
        private String storeName;
        private String addressPcc;
        private String storeMeasure;
        private String storeImg;
        private String storeTelphoneNumber;
        /**
         * 店长姓名与电话
         */
        private String name;
        private String userPhoneNumber;
        /**
         * Store coordinates as numbers, unlike the string fields.
         */
        private double storeLat;
        private double storeLng;
        /**
         * "true" 已收藏
         */
        private String favoStore;
        /**
         * 门店待办提示（type 1 巡检报事，0 质检待办；status 1 有）
         */
        private List<Message> message;

        public String getStoreName() {
            return storeName;
        }

        public String getAddressPcc() {
            return addressPcc;
        }

        public String getStoreMeasure() {
            return storeMeasure;
        }

        public String getStoreImg() {
            return storeImg;
        }

        public String getStoreTelphoneNumber() {
            return storeTelphoneNumber;
        }

        public String getName() {
            return name;
        }

        public String getUserPhoneNumber() {
            return userPhoneNumber;
        }

        public double getStoreLat() {
            return storeLat;
        }

        public double getStoreLng() {
            return storeLng;
        }

        public String getFavoStore() {
            return favoStore;
        }

        public List<Message> getMessage() {
            return message;
        }

        /**
         * One task hint: type tells which kind of task it is and status whether there is one.
         */
        public static class Message {
            private int type;
            private int status;

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
