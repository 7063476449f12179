/*
 * Request to create an attendance group. It carries the group's name and the user ids of its
 * managers and members. The bean keeps the caller's lists as given.
 */
package com.hikvision.ivms87a0.function.sign.config.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;
import java.util.List;

/**
 * Request for creating an attendance group: its name, manager ids and member ids.
 */
public class AddCheckGroupReqObj extends BaseHttpBean {

    private String groupName;
    private List<String> managerList;
    private List<String> memberList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<String> getManagerList() {
        return managerList;
    }

    public void setManagerList(List<String> managerList) {
        this.managerList = managerList;
    }

    public List<String> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<String> memberList) {
        this.memberList = memberList;
    }
}
