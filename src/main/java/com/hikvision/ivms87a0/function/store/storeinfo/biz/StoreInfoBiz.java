/*
 * Keeps at most one collect helper and one picture helper. Each new call stops the previous
 * helper, so only the latest call's listener receives results, while the old thread still finishes
 * its request.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.biz;

/**
 * 门店的业务实现类
 * 
 */
public class StoreInfoBiz implements IStoreInfoBiz {
	private AsyncCollectStore asyncCollectStore = null;
	private AsyncChangeStorePic asyncChangePic = null;

	@Override
	public void collectStore(String loginAccount, String sessionId, String storeId, boolean isCollected, ICollectStoreLsn lsn) {
		if (asyncCollectStore != null) {
			asyncCollectStore.stop();
			asyncCollectStore = null;
		}
		asyncCollectStore = new AsyncCollectStore();
		asyncCollectStore.start(loginAccount, sessionId, storeId, isCollected, lsn);
	}

	@Override
	public void changeStorePic(String sessionId, String fileName, String storeID, String storeImage, String storeName, IChangeStorePic lsn) {
		if (asyncChangePic != null) {
			asyncChangePic.stop();
			asyncChangePic = null;
		}
		asyncChangePic = new AsyncChangeStorePic();
		asyncChangePic.start(sessionId, fileName, storeID, storeImage, storeName, lsn);
	}
}
