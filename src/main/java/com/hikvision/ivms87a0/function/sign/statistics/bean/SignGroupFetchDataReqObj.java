package com.hikvision.ivms87a0.function.sign.statistics.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request for one group's signed / not signed members on one day (time yyyy-MM-dd).
 */
public class SignGroupFetchDataReqObj extends BaseHttpBean {

    private String groupId;
    private String time;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
