/*
 * Request naming the single attendance group to delete by its id.
 */
package com.hikvision.ivms87a0.function.sign.config.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request for deleting one attendance group.
 */
public class DeleteCheckGroupReqObj extends BaseHttpBean {

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
