package com.hikvision.ivms87a0.function.sign.footer.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request for the team's sign-ins on one day (time yyyy-MM-dd).
 */
public class TeamFootReqObj extends BaseHttpBean {

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
