/*
 * Holds the reply of login as a data object of session and user details that the caller reads once
 * the login succeeds. Data has a getter and a setter for each field, and every field is a String.
 * Values that look like numbers, such as flag, phoneVerify and the push server port, therefore
 * arrive as text and have to be compared as strings.
 */
package com.hikvision.ivms87a0.function.login.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Reply of login. data describes the session and the user: flag "1" when the password need not be
 * changed, phoneVerify "1" when the phone number is verified, menuId the comma-separated menu
 * rights (e.g. "20201" device management), and the push server to use.
 */
public class LoginResponse extends BaseHttpBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Identifies the session; requests such as LogoutParams and GetUserParams send it back as
         * sessionId.
         */
        private String sessionId;
        private String userId;
        private String tenantId;
        private String areaName;
        /**
         * Comma-separated right codes. Check for one right by splitting on commas and comparing
         * whole codes, since a plain substring test could find one code inside a longer one.
         */
        private String menuId;
        private String flag;
        private String phoneVerify;
        /**
         * The address and the port come as two separate strings, so the port has to be parsed
         * before it can be used as a number.
         */
        private String pushServerAddr;
        private String pushServerPort;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getPhoneVerify() {
            return phoneVerify;
        }

        public void setPhoneVerify(String phoneVerify) {
            this.phoneVerify = phoneVerify;
        }

        public String getPushServerAddr() {
            return pushServerAddr;
        }

        public void setPushServerAddr(String pushServerAddr) {
            this.pushServerAddr = pushServerAddr;
        }

        public String getPushServerPort() {
            return pushServerPort;
        }

        public void setPushServerPort(String pushServerPort) {
            this.pushServerPort = pushServerPort;
        }
    }
}
