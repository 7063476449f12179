/*
 * GenericAsyncHttp treats only code "200" as success and a null code as "0003".
 */
package com.hikvision.ivms87a0.test;

public abstract class Response {

	public abstract String getResponseCode();

	public abstract String getErrorMsg();
}
