/*
 * Area id, store id and a start and end date that KaopingtongjiBiz.commentRate turns into request
 * parameters.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 
 * @description 评论率统计
 * 
 */
public class FetchCommentRateReq extends BaseHttpBean {
	public String areaId;
	public String storeId;
	public String startDate;
	public String endDate;
}
