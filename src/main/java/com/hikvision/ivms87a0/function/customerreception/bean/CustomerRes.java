/*
 * Holds one page of visit records together with flags telling whether this is the first page and
 * whether it is the last.
 */
package com.hikvision.ivms87a0.function.customerreception.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 到店客户列表返回：一页到访记录，并标明是否首页、末页。
 * userType：1 VIP、2 会员、3 惯偷、4 回头客、5 普通客户。
 */
public class CustomerRes extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isfirstPage;
        /**
         * A caller paging with "next" can stop requesting once this is true.
         */
        private boolean islastPage;
        private List<CustomerBean> rows;

        public boolean getIsfirstPage() {
            return isfirstPage;
        }

        public boolean getIslastPage() {
            return islastPage;
        }

        public List<CustomerBean> getRows() {
            return rows;
        }
    }

    /**
     * One visit record; its row and faceTime have the names of CustomerReq's cursor fields, and
     * its row is the visit record number that VipDetailReq asks details for.
     */
    public static class CustomerBean {
        private String row;
        private String faceTime;
        private String faceUrl;
        private int sex;
        private String storeName;
        private int times;
        /**
         * Read this against the codes in the class comment; for example, 4 marks a returning
         * customer.
         */
        private int userType;
        private String vipName;

        public String getRow() {
            return row;
        }

        public String getFaceTime() {
            return faceTime;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public int getSex() {
            return sex;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getTimes() {
            return times;
        }

        public int getUserType() {
            return userType;
        }

        public String getVipName() {
            return vipName;
        }
    }
}
