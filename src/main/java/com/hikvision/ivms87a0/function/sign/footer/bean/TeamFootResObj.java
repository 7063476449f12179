/*
 * Response for the team footprint of a day. data holds count and userList, each user carries an
 * id, name, picture and a detailList of coordinates, and every level is reached by plain getters
 * and setters.
 */
package com.hikvision.ivms87a0.function.sign.footer.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 团队足迹: the team members who signed in on the requested day, each with the places of those
 * sign-ins; count is the number of such members.
 */
public class TeamFootResObj extends BaseHttpBean {

    /**
     * Null until set; readers must check it before reaching count or userList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored as received; it is never recomputed from userList, so nothing here makes the two
         * agree.
         */
        private int count;
        /**
         * May be null; the getter returns the list itself, not a copy.
         */
        private List<UserListBean> userList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public static class UserListBean {
            private String userId;
            private String name;
            /**
             * A string kept as received, with no parsing.
             */
            private String userPic;
            /**
             * One entry per place; the list is handed over as is.
             */
            private List<DetailListBean> detailList;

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

            public String getUserPic() {
                return userPic;
            }

            public void setUserPic(String userPic) {
                this.userPic = userPic;
            }

            public List<DetailListBean> getDetailList() {
                return detailList;
            }

            public void setDetailList(List<DetailListBean> detailList) {
                this.detailList = detailList;
            }

            /**
             * Carries only coordinates; the name and id come from the enclosing UserListBean.
             */
            public static class DetailListBean {
                private double signinLat;
                private double signinLng;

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
            }
        }
    }
}
