/*
 * Sends one request object as an asynchronous JSON POST and maps the outcome onto the caller's
 * IGenericCallback. Gson turns the request into a JSONObject, and MyHttpRequestHelper wraps it
 * with the request's toParams() and getRequestID(). A response code of "200" goes to onSuccess.
 * Any other code fails with a code taken by StringSubUtil.getLast2P, or "-1". A missing response
 * or code fails with "0003", a transport failure with "0002", and a JSON build error with "0001".
 * If toParams() returns null, nothing is sent and the callback is never called.
 */
package com.hikvision.ivms87a0.test;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IGenericCallback;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装的异步请求
 */

public class GenericAsyncHttp<RequestParam extends Request, ResponseParam extends Response> {
    private Gson gson;

    public GenericAsyncHttp() {
        this.gson = new Gson();
    }

    public void start(Context context, String url, RequestParam requestParam,
                      @NonNull final IGenericCallback<ResponseParam> responseCallback) {

        String strRequestParam = gson.toJson(requestParam);
        JSONObject body = null;
        try {

            // The Gson output is parsed back into a JSONObject so the helper can embed it. On a
            // parse error the caller gets "0001" and no request is made.
            body = new JSONObject(strRequestParam);
        } catch (JSONException e) {
            responseCallback.onFail("0001", "json数据封装有误");
            return;
        }

        // toParams() is called twice, here and in the wrapper call, so it should return the same
        // value each time.
        if (requestParam.toParams() != null) {
            // 把json对象包装成公共的json对象
            JSONObject jsonObj = MyHttpRequestHelper.getRequestJson(requestParam.toParams(), body, requestParam.getRequestID());

            AsyncHttpExecute.getIns().executeHttpPost(context, url, jsonObj.toString(),
                    new GenericHandler<ResponseParam>() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString,
                                              @NonNull ResponseParam response) {
                            // The check also covers a null response, despite the annotation.
                            if (response != null && response.getResponseCode() != null) {
                                if ("200".equals(response.getResponseCode())) {
                                    responseCallback.onSuccess(response);
                                } else {
                                    String errorCode = StringSubUtil.getLast2P(response.getResponseCode());

                                    // If getLast2P yields null, the fallback "-1" keeps the
                                    // callback's code from being null.
                                    if (errorCode == null) {
                                        errorCode = "-1";
                                    }

                                    responseCallback.onFail(errorCode,
                                            StringUtil.getTrustString(response.getErrorMsg()));
                                }
                            } else {
                                responseCallback.onFail("0003", "服务端未返回数据");
                            }
                        }

                        @Override
                        public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                            // The status code and exception are dropped, so every transport
                            // failure looks the same to the caller.
                            responseCallback.onFail("0002", "无网络或请求超时");

                        }
                    });

        }

    }

}
