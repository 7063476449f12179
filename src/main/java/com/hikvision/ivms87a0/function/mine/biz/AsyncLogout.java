/*
 * Sends a logout request on a worker thread and reports the outcome to an IOnLogoutCallback
 * through a Handler created in start. HttpRunnable serializes LogoutParams, wraps them with
 * MyHttpRequestHelper and posts them through SyncHttpExecute. textHttpResponseHandler parses the
 * reply with Gson and maps it to success, a server error code, 0003 for an unusable reply or 0002
 * for a network failure. The callback field is shared between threads, and stop nulls it so
 * results not yet posted are dropped.
 */
package com.hikvision.ivms87a0.function.mine.biz;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.mine.bean.LogoutParams;
import com.hikvision.ivms87a0.function.mine.bean.LogoutResponse;
import com.hikvision.ivms87a0.function.mine.bean.ObjLogout;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncLogout {
    /**
     * Bound to the Looper of the thread that calls start, so that thread needs one; every callback
     * call except the JSON-building failure is posted through it.
     */
    private Handler handler;
    private IOnLogoutCallback callback = null;

    public void start(String sessionId, IOnLogoutCallback callback) {
        // The Handler is assigned before the worker thread starts, so the response handler finds
        // it set.
        handler = new Handler();
        new Thread(new HttpRunnable(sessionId)).start();
        this.callback = callback;
    }

    /**
     * Clears the callback; the request itself keeps running, but no result is posted once the
     * field is null.
     */
    public void stop() {
        callback = null;
    }

    private TextHttpResponseHandler textHttpResponseHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              String responseString) {
            LogoutResponse loginResponse = null;
            try {
                Gson gson = new Gson();
                // A JsonSyntaxException leaves loginResponse null, which falls into the no-data
                // branch with code 0003.
                Type typeToken = new TypeToken<LogoutResponse>() {
                }.getType();
                loginResponse = gson.fromJson(responseString, typeToken);
            } catch (JsonSyntaxException e) {
                loginResponse = null;
            }
            if (loginResponse != null && loginResponse.getCode() != null) {
                //数据解析成功
                if ("200".equals(loginResponse.getCode())) {
                    //返回码为200，认为操作成功
                    final ObjLogout result = getResult(loginResponse);
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                    }
                } else {
                    //服务端返回了错误码
                    String code = StringSubUtil.getLast2P(loginResponse.getCode());
                    if (code == null) {
                        code = "-1";
                    }
                    final String errorCode = code;
                    final String errorMsg = loginResponse.getMessage();
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The server message goes through getTrustString, and the
                                // raw-response argument is empty for this case.
                                callback.onFail(errorCode, StringUtil.getTrustString(errorMsg), "");
                            }
                        });
                    }
                }
            } else {
                //服务器未返回数据
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The unparsed response text is passed on so callers can see what
                            // could not be read.
                            callback.onFail("0003", "服务端未返回数据", responseString);
                        }
                    });
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {
            //网络请求连接超时,无网络
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any transport failure maps to 0002, whatever the statusCode, with the
                        // response body as the raw detail.
                        callback.onFail("0002", "无网络或请求超时", responseString);
                    }
                });
            }
        }

    };

    /**
     * Copies only code, id and message from the parsed response into the object handed to
     * onSuccess.
     */
    private ObjLogout getResult(LogoutResponse loginResponse) {
        ObjLogout result = new ObjLogout();
        result.setCode(loginResponse.getCode());
        result.setId(loginResponse.getId());
        result.setMessage(loginResponse.getMessage());
        return result;
    }

    private class HttpRunnable implements Runnable {
        private String sessionId = null;
        private Gson gson = new Gson();

        private HttpRunnable(String sessionId) {
            this.sessionId = sessionId;
        }

        @Override
        public void run() {
            LogoutParams params = new LogoutParams();
            params.setSessionId(sessionId);
            // An empty or null sessionId is only logged; the request is still built and sent.
            if (sessionId == null || sessionId.equals("")) {
                Log.i("lmly", "===================退出登入时，sessionId为空");
            }
            String data = gson.toJson(params);
            JSONObject datajson = null;
            try {
                datajson = new JSONObject(data);
            } catch (JSONException e1) {
                e1.printStackTrace();
                if (callback != null) {
                    // This failure is reported directly on the worker thread rather than through
                    // handler.
                    callback.onFail("0001", "json数据封装有误", e1.toString());
                }
            }

            // Wraps the parameter map and JSON body into the request envelope, passing the fixed
            // 999 argument.
            JSONObject senddata = MyHttpRequestHelper.getRequestJson(params.toParams(), datajson, "999");
            Context context = GetApplicationKey.getApplication();
            String url = MyHttpURL.LOGOUT_URL;
            // Runs the post from this worker thread with the application context; the reply goes
            // to textHttpResponseHandler.
            SyncHttpExecute.getIns().executeHttpPost(context, url,
                    senddata.toString(), textHttpResponseHandler);
        }
    }

}
