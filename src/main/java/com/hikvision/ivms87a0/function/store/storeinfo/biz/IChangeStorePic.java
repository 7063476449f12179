package com.hikvision.ivms87a0.function.store.storeinfo.biz;

/**
 * 修改商店图片
 * 
 *
 */
public interface IChangeStorePic {
	/**
	 * 成功
	 * @param newPicUrl 新的图片名字
	 */
	void onSuccess(String newPicUrl);

	/**
	 * 失败
	 * @param errorCode
	 * @param msg
	 */
	void onFail(String errorCode, String msg);
}
