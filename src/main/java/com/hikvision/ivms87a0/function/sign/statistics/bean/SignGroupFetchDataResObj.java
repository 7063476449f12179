/*
 * Response holding one group's attendance for a day. data has the member count and two lists of
 * SignListBean, one for members who signed in and one for those who did not; each entry carries
 * only userId and name.
 */
package com.hikvision.ivms87a0.function.sign.statistics.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * One group's attendance on one day: member count, members who signed in and those who did not.
 */
public class SignGroupFetchDataResObj extends BaseHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored as received; it is not checked against the sizes of the two lists.
         */
        private int num;
        /**
         * signList and noSignList share the SignListBean type, so each entry has the same userId
         * and name fields.
         */
        private List<SignListBean> signList;
        private List<SignListBean> noSignList;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<SignListBean> getSignList() {
            return signList;
        }

        public void setSignList(List<SignListBean> signList) {
            this.signList = signList;
        }

        public List<SignListBean> getNoSignList() {
            return noSignList;
        }

        public void setNoSignList(List<SignListBean> noSignList) {
            this.noSignList = noSignList;
        }

        /**
         * Static so the JSON rows can be built without the outer beans.
         */
        public static class SignListBean {
            private String userId;
            private String name;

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
        }
    }
}
