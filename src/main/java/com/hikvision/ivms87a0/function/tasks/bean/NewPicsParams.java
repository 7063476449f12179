/*
 * Request bean for recapturing pictures in a rectification, identified by store, comment and type;
 * it carries both a single resourceId with a presetIndex and a resourceIdList, all set through
 * setters without getters.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 整改重新抓图请求
 */
public class NewPicsParams extends BaseHttpBean {
    private String sessionId;
    private String storeId;
    private String commentId;
    private String type;
    private String resourceId;
    private String presetIndex;
    /**
     * Holds the caller's list reference as given, so changes made to that list after
     * setResourceIdList are still seen through this bean.
     */
    private List<String> resourceIdList;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setPresetIndex(String presetIndex) {
        this.presetIndex = presetIndex;
    }

    public void setResourceIdList(List<String> resourceIdList) {
        this.resourceIdList = resourceIdList;
    }
}
