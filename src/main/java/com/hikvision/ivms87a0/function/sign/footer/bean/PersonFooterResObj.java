/*
 * Response holding one user's sign-ins for a day. Each DataBean carries an id, type, time,
 * coordinates, store or building name and address; FooterAdapter turns one DataBean into one row.
 */
package com.hikvision.ivms87a0.function.sign.footer.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 个人足迹: one user's sign-ins of one day, oldest first. signinType 1 is a store sign-in, 2 a
 * field sign-in; signinTime is in milliseconds.
 */
public class PersonFooterResObj extends BaseHttpBean {

    /**
     * Null until set; FooterAdapter.setData treats a null list as empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static so instances can be created without the outer response.
     */
    public static class DataBean {
        private String signinId;
        /**
         * Read by FooterAdapter: 1 shows storeName, and any other value shows buildingName.
         */
        private int signinType;
        private long signinTime;
        private double signinLat;
        private double signinLng;
        /**
         * Only one of storeName and buildingName is shown per row, chosen by signinType.
         */
        private String storeName;
        private String buildingName;
        /**
         * Shown under the name in each list row.
         */
        private String addressDetail;

        public String getSigninId() {
            return signinId;
        }

        public void setSigninId(String signinId) {
            this.signinId = signinId;
        }

        public int getSigninType() {
            return signinType;
        }

        public void setSigninType(int signinType) {
            this.signinType = signinType;
        }

        public long getSigninTime() {
            return signinTime;
        }

        public void setSigninTime(long signinTime) {
            this.signinTime = signinTime;
        }

        public double getSigninLat() {
            return signinLat;
        }

        public void setSigninLat(double signinLat) {
            this.signinLat = signinLat;
        }

        public double getSigninLng() {
            return signinLng;
        }

        public void setSigninLng(double signinLng) {
            this.signinLng = signinLng;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }
    }
}
