/*
 * Request bean for a rectification task's detail, keyed by commentId and qualified by type, user
 * type and operate type; all five fields are strings set through setters, and no getters are
 * declared.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 整改任务详情请求
 */
public class AbarDetailParams extends BaseHttpBean {
    private String sessionId;
    private String commentId;
    private String type;
    private String userType;
    private String taskOperateType;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setTaskOperateType(String taskOperateType) {
        this.taskOperateType = taskOperateType;
    }
}
