/*
 * Response listing contacts who can be copied (抄送), one DataBean per user with an id, a name, a
 * phone number and a flag. data is null when the reply leaves it out.
 */
package com.hikvision.ivms87a0.function.sign.contacts.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 联系人(抄送人)列表. flag marks the users who are copied by default.
 */
public class ContactsResObj extends BaseHttpBean {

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
         * True for users copied by default; a missing value leaves it false.
         */
        private boolean flag;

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

        /**
         * Named getFlag rather than isFlag, so bean tools that look only for isFlag on a boolean
         * field will not find it.
         */
        public boolean getFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
