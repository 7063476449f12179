/*
 * Response listing the users who can be put into a group. Each user carries a role code for the
 * group that was asked about, so one reply both fills a picker and says who is already in the
 * group.
 */
package com.hikvision.ivms87a0.function.sign.config.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * Users that can be put into a group. userType tells their role in the requested group: 0 none,
 * 1 manager, 2 member, 3 manager and member.
 */
public class FetchUserPageResObj extends BaseHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String userId;
        private String name;
        private String phoneNumber;
        /**
         * The codes combine both roles. Example: a user who manages the group and is also a member
         * has 3, and a user with neither role has 0.
         */
        private int userType;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
