/*
 * Contract read by GenericAsyncHttp, which sends nothing when toParams returns null.
 */
package com.hikvision.ivms87a0.test;

public abstract class Request {
    public abstract String toParams();

    public abstract String getRequestID();

}
