package com.hikvision.ivms87a0.function.login.biz;

/**
 * 手机号及验证码验证
 */
public interface IAuthBiz {

	/**
	 * 手机号验证
	 * 
	 * @param phoneNum
	 * @param iOnAuthPhoneNumLsn
	 */
	void authPhoneNum(String phoneNum, IOnAuthPhoneNumLsn iOnAuthPhoneNumLsn);

	/**
	 * 手机验证码验证
	 * 
	 * @param code
	 * @param phoneNumber
	 * @param iOnAuthVerificationCodeLsn
	 */
	void authPhoneVerificationCode(String code, String phoneNumber,
			IOnAuthVerificationCodeLsn iOnAuthVerificationCodeLsn);
}
