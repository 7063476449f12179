/*
 * Request naming a group and a user. The two ids together pick the membership to remove, so both
 * must be set.
 */
package com.hikvision.ivms87a0.function.sign.config.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request for removing one member from an attendance group.
 */
public class DeleteMemberReqObj extends BaseHttpBean {

    private String groupId;
    private String memberId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
