/*
 * Response holding the detail of one sign-in record. data carries a single DataBean with the
 * person, store or building, address, resource, time, coordinates, remark, picture url and copied
 * users. Fields are reached only through plain getters and setters, with no checks or defaults.
 */
package com.hikvision.ivms87a0.function.sign.footer.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * One sign-in record in full. signinTime is in milliseconds; ccUserList holds the names of the
 * users copied.
 */
public class PersonDetailResObj extends BaseHttpBean {

    /**
     * Stays null until set, so readers must check it before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested and static so it can be created without an outer instance.
     */
    public static class DataBean {
        private String name;
        /**
         * storeName and buildingName are separate fields; which one applies to a record is not
         * decided here.
         */
        private String storeName;
        private String buildingName;
        private String addressDetail;
        private String resourceName;
        private long signinTime;
        /**
         * Paired with signinLng as the coordinates of the sign-in; both default to 0 when unset.
         */
        private double signinLat;
        private double signinLng;
        private String signinRemark;
        /**
         * Returned as stored, with no check or rewriting.
         */
        private String signinUrl;
        /**
         * May be null; the getter and setter hand over the list itself, so the caller and this
         * bean share one list.
         */
        private List<String> ccUserList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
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

        public String getSigninRemark() {
            return signinRemark;
        }

        public void setSigninRemark(String signinRemark) {
            this.signinRemark = signinRemark;
        }

        public String getSigninUrl() {
            return signinUrl;
        }

        public void setSigninUrl(String signinUrl) {
            this.signinUrl = signinUrl;
        }

        public List<String> getCcUserList() {
            return ccUserList;
        }

        public void setCcUserList(List<String> ccUserList) {
            this.ccUserList = ccUserList;
        }
    }
}
