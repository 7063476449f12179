/*
 * Callback that delivers a list of items on success, or an error code and message on failure.
 */
package com.hikvision.ivms87a0.http.response;

import java.util.List;

public interface IGenericListCallback<T> {

    void onSuccess(List<T> response);

    void onFail(String errCode, String errMsg);
}
