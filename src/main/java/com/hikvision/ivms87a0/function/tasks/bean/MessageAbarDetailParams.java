/*
 * Request parameters for viewing an abnormal result opened from a message: session id, comment
 * task id, improvement message id and task type. All are strings with plain accessors and no
 * checks, so any field left unset stays null.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 消息中查看中异常结果的参数界面
 */

public class MessageAbarDetailParams extends BaseHttpBean {

    /**
     * 用户身份验证信息
     */
    private String sessionId;

    /**
     * 点评任务id
     */
    private String commentId;

    /**
     * 消息id
     */
    private String impMessageId;

    /**
     * 任务类型
     */
    private String taskType;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getImpMessageId() {
        return impMessageId;
    }

    public void setImpMessageId(String impMessageId) {
        this.impMessageId = impMessageId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
