/*
 * Entry points for marking a store favorite and for uploading a replacement store picture, each
 * reporting through a listener.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.biz;

/**
 * 门店业务接口
 * 
 * 
 */
public interface IStoreInfoBiz {
	void collectStore(String loginAccount, String sessionId, String storeId, boolean isCollected, ICollectStoreLsn lsn);

	void changeStorePic(String sessionId, String fileName, String storeID, String storeImage, String storeName, IChangeStorePic lsn);
}
