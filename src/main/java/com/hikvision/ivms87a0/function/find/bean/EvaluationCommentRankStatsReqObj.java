/*
 * Request fields for the comment rank statistics call: type, area and store ids, and a start and
 * end date.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 
 * @description 评论统计
 */
public class EvaluationCommentRankStatsReqObj extends BaseHttpBean {
	public String type;
	public String areaId;
	public String storeId;
	public String startDate;
	public String endDate;
}
