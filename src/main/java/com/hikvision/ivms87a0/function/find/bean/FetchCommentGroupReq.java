/*
 * Area id, store id and date range that KaopingtongjiBiz.commentGroup sends as request parameters.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class FetchCommentGroupReq extends BaseHttpBean {
	public String areaId;
	public String storeId;
	public String startDate;
	public String endDate;
}
