/*
 * Callback contract for the whole-store detail request: it reports either a failure, with code,
 * message and detail text, or the loaded StoreDetail.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.view;

import com.hikvision.ivms87a0.function.store.storeinfo.bean.StoreDetailRes;

/**
 * 
 * @ClassName:IStoreDetailView
 * @Description:获取门店整体数据后的回调方法
 **/
public interface IStoreDetailView {
	void onGetStoreDetailFail(String code, String msg, String detail);
	
	void onGetStoreDetailSuccess(StoreDetailRes.StoreDetail mStoreDetailData);
}
