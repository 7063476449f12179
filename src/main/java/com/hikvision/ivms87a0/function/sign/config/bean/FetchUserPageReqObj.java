package com.hikvision.ivms87a0.function.sign.config.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request for the users that can join a group; groupId (optional) marks who already belongs to it.
 */
public class FetchUserPageReqObj extends BaseHttpBean {

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
