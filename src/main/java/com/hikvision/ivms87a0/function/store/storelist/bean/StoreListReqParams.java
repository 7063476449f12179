/*
 * Request body for one page of the store list.
 */
package com.hikvision.ivms87a0.function.store.storelist.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 门店列表请求（分页）
 */
public class StoreListReqParams extends BaseHttpBean {
	/**
	 * Which page to fetch; pageSize gives the number of rows per page.
	 */
	private int pageNo;
	private int pageSize;
	private String sessionId;

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
