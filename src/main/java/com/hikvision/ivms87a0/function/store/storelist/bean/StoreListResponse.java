/*
 * Store list response: the common BaseResponse fields plus a StoreListResData payload, whose code,
 * message and rows AsyncGetStoreList reads.
 */
package com.hikvision.ivms87a0.function.store.storelist.bean;

import com.hikvision.ivms87a0.base.BaseResponse;

public class StoreListResponse extends BaseResponse {
	private StoreListResData data = null;
	
	
	public StoreListResData getData() {
		return data;
	}
	public void setData(StoreListResData data) {
		this.data = data;
	}
	
	public String toString() {
		return "StoreListResponse"+" [ "+super.toString()+"data="+data+"]";
	}
	
	
}
