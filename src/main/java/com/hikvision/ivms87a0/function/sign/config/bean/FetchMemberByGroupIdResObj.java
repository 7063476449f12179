/*
 * Response listing the members of one attendance group, one DataBean per member. Each member has a
 * user id, a display name and a phone number. data is null when the reply leaves it out.
 */
package com.hikvision.ivms87a0.function.sign.config.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * Members of one attendance group.
 */
public class FetchMemberByGroupIdResObj extends BaseHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One member row. userId identifies the member in later requests, such as DeleteMemberReqObj,
     * while name and phoneNumber are display text.
     */
    public static class DataBean {
        private String userId;
        private String name;
        private String phoneNumber;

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
    }
}
