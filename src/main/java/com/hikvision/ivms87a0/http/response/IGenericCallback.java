/*
 * Callback that hands a single parsed response entity to the caller on success, or an error code
 * and message on failure.
 */
package com.hikvision.ivms87a0.http.response;

public interface  IGenericCallback<HttpResponseEntity> {

    void onSuccess(HttpResponseEntity response);

    void onFail(String errCode, String errMsg);
}
