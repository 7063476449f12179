/*
 * Request for one user's sign-ins on one day; every field is set and read as it stands.
 */
package com.hikvision.ivms87a0.function.sign.footer.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request for one user's sign-ins on one day (time yyyy-MM-dd).
 */
public class PersonFooterReqObj extends BaseHttpBean {

    /**
     * userId and loginUserId are separate fields, and both are sent as given.
     */
    private String userId;
    private String loginUserId;
    private String time;
    /**
     * An int that defaults to 0 unless set.
     */
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
