package com.hikvision.ivms87a0.function.login.biz;

import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 手机验证接口
 */
public interface IOnAuthPhoneNumLsn {
	/**
	 * 手机验证成功
	 */
	public void onSuccess();
	/**
	 * 手机验证失败
	 * @param failObj
	 */
	public void onFail(BaseFailObj failObj);
}
