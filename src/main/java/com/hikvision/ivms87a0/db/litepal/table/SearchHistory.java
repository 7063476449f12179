/*
 * LitePal model for one search-history entry, tying a node id and name, a user id, a login
 * account, a search value and an isQuyu string together; every field starts null.
 */
package com.hikvision.ivms87a0.db.litepal.table;

import org.litepal.crud.DataSupport;

public class SearchHistory extends DataSupport {
    private String nodeId = null;//组织或资源编号
    private String nodeName = null;//组织或资源名称
    private String userId = null;//登录信息
    /**
     * isQuyu is a String, not a boolean, so its stored values are whatever text callers pass in.
     */
    private String isQuyu = null;//是否有监控点
    private String loginAccount = null;
    private String searchValue = null;//搜索记录(function/search)

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getIsQuyu() {
        return isQuyu;
    }

    public void setIsQuyu(String isQuyu) {
        this.isQuyu = isQuyu;
    }

    public String getNodeId() {
        return nodeId;
    }

    /**
     * The parameter is named resourceCode but its value is written to nodeId.
     */
    public void setNodeId(String resourceCode) {
        this.nodeId = resourceCode;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
