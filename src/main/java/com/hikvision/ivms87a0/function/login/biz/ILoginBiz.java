package com.hikvision.ivms87a0.function.login.biz;

/**
 * 登入数据逻辑处理接口
 */
public interface ILoginBiz {
	/**
	 * 登入数据
	 * 
	 * @param usn 用户名
	 * @param pwd 密码
	 * @param deviceID 设备ID
	 * @param captcha 验证码
	 * @param pushToken 推送token
	 * @param lsn 登入数据回调接口
	 * @param isForce 是否强制登录
	 */
	void login(String usn, String pwd, String deviceID,String captcha, String pushToken, int isForce,IOnLoginResultLsn lsn);
}
