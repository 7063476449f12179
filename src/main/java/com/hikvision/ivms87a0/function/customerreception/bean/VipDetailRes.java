/*
 * Holds the detail of one visit: the customer's profile and the capture taken on this visit. Only
 * userType and label can be changed in place, and the other values are read through getters. Its
 * profile field names match EditInfoReq, so the same object can be converted into an edit request.
 */
package com.hikvision.ivms87a0.function.customerreception.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.io.Serializable;

/**
 * 到访客户详情返回：客户档案（VIP 号、姓名、身份、性别、生日、电话、证件、标签、备注、底图）与
 * 本次到访（门店、抓拍相机、抓拍图与相似度、到店/离店时间、停留秒数、第几次到店、距上次天数）。
 * DataBean 可序列化，随 Intent 交给身份选择与信息编辑页。
 */
public class VipDetailRes extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable so it can be placed in an Intent; every field is a String or an int, so no
     * other type needs marking.
     */
    public static class DataBean implements Serializable {
        private String vipId;
        private String vipName;
        private int userType;
        private int sex;
        private String birthday;
        private String phoneNum;
        private int certificateType;
        private String certificateNum;
        private String label;
        private String remark;
        private String faceUrl;
        private String standardUrl;
        private String bgUrl;
        /**
         * Kept as text, so it has to be parsed before any numeric comparison.
         */
        private String similarity;
        private String storeName;
        private String resourceName;
        private int times;
        private int day;
        private String faceTime;
        private String leaveTime;
        /**
         * Seconds spent in the store; for example, 125 means 2 minutes 5 seconds (125 / 60 = 2,
         * 125 % 60 = 5).
         */
        private int remainTime;

        public String getVipId() {
            return vipId;
        }

        public String getVipName() {
            return vipName;
        }

        public int getUserType() {
            return userType;
        }

        /**
         * Set this before the Gson copy to EditInfoReq, because that request has no setter for
         * userType.
         */
        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public int getCertificateType() {
            return certificateType;
        }

        public String getCertificateNum() {
            return certificateNum;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Like setUserType, lets an edited label be stored on this object before it is copied or
         * passed on.
         */
        public void setLabel(String label) {
            this.label = label;
        }

        public String getRemark() {
            return remark;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getStandardUrl() {
            return standardUrl;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public String getSimilarity() {
            return similarity;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getResourceName() {
            return resourceName;
        }

        public int getTimes() {
            return times;
        }

        public int getDay() {
            return day;
        }

        public String getFaceTime() {
            return faceTime;
        }

        public String getLeaveTime() {
            return leaveTime;
        }

        public int getRemainTime() {
            return remainTime;
        }
    }
}
