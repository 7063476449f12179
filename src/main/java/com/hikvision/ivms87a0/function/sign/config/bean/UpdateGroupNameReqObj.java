/*
 * Request to rename an attendance group; groupId picks the group and groupName is the new name.
 */
package com.hikvision.ivms87a0.function.sign.config.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request for renaming an attendance group.
 */
public class UpdateGroupNameReqObj extends BaseHttpBean {

    private String groupId;
    private String groupName;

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
}
