/*
 * Callbacks reporting a favorite change's applied state, or its failure code.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.biz;

/**
 * 
 * 收藏商店
 */
public interface ICollectStoreLsn {
	/**
	 * 
	 * @param isCollect true收藏，false取消收藏
	 */
	void onSuccess(boolean isCollect);

	void onFail(String errorCode, String msg);
}
