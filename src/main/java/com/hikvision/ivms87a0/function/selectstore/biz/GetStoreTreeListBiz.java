/*
 * Contract for loading the store tree, with its results delivered through a list callback.
 */
package com.hikvision.ivms87a0.function.selectstore.biz;

import com.hikvision.ivms87a0.function.selectstore.bean.StoreTreeObj;
import com.hikvision.ivms87a0.http.response.IGenericListCallback;

import java.util.List;

public interface GetStoreTreeListBiz {

	public List<StoreTreeObj> getStoreTreeList(
			IGenericListCallback<StoreTreeObj> callback);
}
