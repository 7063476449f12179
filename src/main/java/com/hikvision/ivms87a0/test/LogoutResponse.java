/*
 * Both getters return null, so GenericAsyncHttp always reports "0003" for this type.
 */
package com.hikvision.ivms87a0.test;

public class LogoutResponse extends Response {

	@Override
	public String getResponseCode() {
		return null;
	}

	@Override
	public String getErrorMsg() {
		return null;
	}

}
