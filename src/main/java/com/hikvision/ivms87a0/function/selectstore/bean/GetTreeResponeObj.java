/*
 * Response for the store tree query, holding the list of store tree nodes in its data field.
 */
package com.hikvision.ivms87a0.function.selectstore.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 获取门店节点树反回消息体
 * 
 */
public class GetTreeResponeObj extends BaseHttpBean {
	private List<StoreTreeObj> data;

	public List<StoreTreeObj> getData() {
		return data;
	}

	public void setData(List<StoreTreeObj> data) {
		this.data = data;
	}

}
