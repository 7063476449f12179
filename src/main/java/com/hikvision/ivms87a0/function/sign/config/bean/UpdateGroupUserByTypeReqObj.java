/*
 * Request that replaces the set of users of one role in a group with userIds. userType is a String
 * code here, unlike the int userType in FetchUserPageResObj.
 */
package com.hikvision.ivms87a0.function.sign.config.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;
import java.util.List;

/**
 * Request replacing a group's users of one type: "1" managers, "2" members.
 */
public class UpdateGroupUserByTypeReqObj extends BaseHttpBean {

    private String groupId;
    private List<String> userIds;
    /**
     * The type code as text; "1" means managers and "2" means members.
     */
    private String userType;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
