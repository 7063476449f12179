/*
 * Receives either a token with its app key, or an error code, message and description.
 */
package com.hikvision.ivms87a0.function.accesstoken;

public interface IOnGetAccessTokenFB {
	public void onSuccess(String accessToken,String appkey);
	public void onFail(String errorCode,String errorMsg,String description);
}
