package com.hikvision.ivms87a0.function.store.storeinfo.presenter;

import com.hikvision.ivms87a0.base.IPresenter;

/**
 * Both methods return nothing; results reach the caller only through the view callbacks.
 */
public interface IStoreInfoPre extends IPresenter {

	/**
	 * 收藏店铺
	 * 
	 * @param loginAccount
	 * @param userToken
	 * @param storeID
	 * @param colleced
	 */
	public void collectStore(String loginAccount, String userToken,
			String storeID, boolean colleced);
	/**
	 * 修改门店图片
	 * 
	 * @param userToken
	 * @param file
	 * @param storeId
	 * @param storeName
	 * @param storeImage
	 */
	public void changeStorePic(String userToken,String file, String storeId, String storeName,String storeImage);
}
