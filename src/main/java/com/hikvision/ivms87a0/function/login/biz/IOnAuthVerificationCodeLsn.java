package com.hikvision.ivms87a0.function.login.biz;

import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 验证码验证接口
 */
public interface IOnAuthVerificationCodeLsn {
	/**
	 * 验证码验证成功
	 */
	public void onSuccess();
	/**
	 * 验证码验证失败
	 * @param failObj
	 */
	public void onFail(BaseFailObj failObj);
}
