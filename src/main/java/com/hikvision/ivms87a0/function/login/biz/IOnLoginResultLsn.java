package com.hikvision.ivms87a0.function.login.biz;

import com.hikvision.ivms87a0.function.login.bean.LoginResponse;

/**
 * 登入信息回调接口
 */
public interface IOnLoginResultLsn {
	/**
	 * 登入失败
	 * 
	 * @param errorCode 错误码
	 * @param desc 错误描述
	 * @param responseString 返回字符串
	 */
	void onFail(String errorCode, String desc,String responseString);

	/**
	 * 登入成功
	 * 
	 * @param loginResponse 登入信息对象
	 */
	void onSuccess(LoginResponse loginResponse);

}
