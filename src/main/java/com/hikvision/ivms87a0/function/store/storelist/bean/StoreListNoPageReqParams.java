/*
 * Request body for all the user's stores without paging; the position sent lets the server work
 * out each store's distance.
 */
package com.hikvision.ivms87a0.function.store.storelist.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 用户全部门店请求（不分页，按当前位置计算距离）
 */
public class StoreListNoPageReqParams extends BaseHttpBean {
	private double storeLat;
	private double storeLng;

	public void setStoreLat(double storeLat) {
		this.storeLat = storeLat;
	}

	public void setStoreLng(double storeLng) {
		this.storeLng = storeLng;
	}
}
