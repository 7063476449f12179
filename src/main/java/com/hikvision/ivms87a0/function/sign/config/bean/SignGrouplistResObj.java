/*
 * Response for the attendance group list. Each DataBean holds a group's id and name, its member
 * count in num, and its managers as id and name pairs. SignConfigAdapter renders each group as one
 * row from these fields. data and manageUserList are null when the reply leaves them out.
 */
package com.hikvision.ivms87a0.function.sign.config.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 签到组列表: each group with its member count and its managers.
 */
public class SignGrouplistResObj extends BaseHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String groupId;
        private String groupName;
        /**
         * Shown by SignConfigAdapter as the count followed by a unit string, for example 5
         * followed by the text_ren string.
         */
        private int num;
        /**
         * When this list is null or empty, SignConfigAdapter shows its "not set" text in place of
         * manager names.
         */
        private List<UserListBean> manageUserList;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<UserListBean> getManageUserList() {
            return manageUserList;
        }

        public void setManageUserList(List<UserListBean> manageUserList) {
            this.manageUserList = manageUserList;
        }

        /**
         * A manager entry: the id for requests and the name that SignConfigAdapter joins with
         * commas.
         */
        public static class UserListBean {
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
