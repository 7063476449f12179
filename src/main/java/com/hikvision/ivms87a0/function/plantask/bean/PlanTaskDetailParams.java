/*
 * Request parameters for fetching one plan task's details. The caller sets a job id and a session
 * id, and the inherited toParams turns them into the request body.
 */
package com.hikvision.ivms87a0.function.plantask.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * -----------------------------------------------------------------------------
 * Description：获取计划任务详情
 * <p>
 */
public class PlanTaskDetailParams extends BaseHttpBean {
	private String commentJobId;
	private String sessionId;

	public String getCommentJobId() {
		return commentJobId;
	}

	public void setCommentJobId(String commentJobId) {
		this.commentJobId = commentJobId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
