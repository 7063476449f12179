/*
 * Callback for requests whose success carries no payload; failures report an error code and
 * message.
 */
package com.hikvision.ivms87a0.http.response;

public interface IEmptyCallback {

    void onSuccess();

    void onFail(String errCode, String errMsg);
}
