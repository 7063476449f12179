/*
 * Sends phone-number and verification-code checks to the server as asynchronous POSTs and reports
 * the outcome to a listener. Each method fills a request bean, wraps it with
 * MyHttpRequestHelper.getRequestJson and posts it. GenericHandler then delivers a typed response,
 * and that response's validate() decides between the listener's onSuccess and onFail. Transport
 * failures are reported as code "0002" with the exception text.
 */
package com.hikvision.ivms87a0.function.login.biz;

import com.hikvision.ivms87a0.function.login.bean.AuthPhoneNumParams;
import com.hikvision.ivms87a0.function.login.bean.AuthPhoneRes;
import com.hikvision.ivms87a0.function.login.bean.AuthVerificationParams;
import com.hikvision.ivms87a0.function.login.bean.AuthVerificationRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 手机号及验证码验证
 */
public class AuthBiz implements IAuthBiz {

	@Override
	public void authPhoneNum(String phoneNum, final IOnAuthPhoneNumLsn iOnAuthPhoneNumLsn) {
		// The phone number is the only field set on the bean. Both toParams() and the bean itself
		// go to getRequestJson to build the request body.
		AuthPhoneNumParams authPhoneNumParams = new AuthPhoneNumParams();
		authPhoneNumParams.setPhoneNumber(phoneNum);
		JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(authPhoneNumParams.toParams(), authPhoneNumParams, "10050");
		AsyncHttpExecute.executeHttpPost(MyHttpURL.AUTH_PHONE_NUM, jsonObject.toString(), new GenericHandler<AuthPhoneRes>() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString, AuthPhoneRes res) {
				// validate() returns null for an acceptable response. Otherwise its errorCode and
				// msg are forwarded together with the raw response text.
				IResponseValidatable.ValidateResult result = res.validate();
				if (result != null) {
					iOnAuthPhoneNumLsn.onFail(new BaseFailObj(result.errorCode, result.msg, responseString));
					return;
				}else {
					iOnAuthPhoneNumLsn.onSuccess();
				}
			}
			
			@Override
			public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
				// Any transport failure maps to the same code "0002", whatever its statusCode. The
				// exception text takes the place of the response string.
				iOnAuthPhoneNumLsn.onFail(new BaseFailObj("0002", "无网络或请求超时", e.toString()));
			}
		});
	}

	@Override
	public void authPhoneVerificationCode(String code, String phoneNumber, final IOnAuthVerificationCodeLsn iOnAuthVerificationCodeLsn) {
		// Same flow as authPhoneNum, except that the bean carries both the code and the phone
		// number and the response is parsed as AuthVerificationRes.
		AuthVerificationParams authVerificationParams = new AuthVerificationParams();
		authVerificationParams.setVerificationCode(code);
		authVerificationParams.setPhoneNumber(phoneNumber);
		JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(authVerificationParams.toParams(), authVerificationParams, "10050");
		AsyncHttpExecute.executeHttpPost(MyHttpURL.AUTH_VERIFICATION_CODE, jsonObject.toString(), new GenericHandler<AuthVerificationRes>() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString, AuthVerificationRes res) {
				IResponseValidatable.ValidateResult result = res.validate();
				if (result != null) {
					iOnAuthVerificationCodeLsn.onFail(new BaseFailObj(result.errorCode, result.msg, responseString));
					return;
				}else {
					iOnAuthVerificationCodeLsn.onSuccess();
				}
			}
			
			@Override
			public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
				iOnAuthVerificationCodeLsn.onFail(new BaseFailObj("0002", "无网络或请求超时", e.toString()));
			}
		});
	}

}
