/*
 * Changes the account password off the main thread and reports the outcome through
 * IOnUpdatePwdLsn. start spawns a thread that serializes the old password, new password and
 * session id with Gson, wraps them via MyHttpRequestHelper and posts them to MyHttpURL.UPDATE_PWD.
 * Every outcome is posted through the Handler created in the constructor, so the listener runs on
 * that Handler's thread. stop clears the listener so results arriving afterwards are dropped.
 * Failures use local codes 0001 (request JSON could not be built), 0002 (transport failure) and
 * 0003 (no usable reply).
 */
package com.hikvision.ivms87a0.function.upodatepwd;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.upodatepwd.bean.UpdatePwdParams;
import com.hikvision.ivms87a0.function.upodatepwd.bean.UpdatePwdResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncUpdatePwd {
    private final String TAG = AsyncUpdatePwd.class.getSimpleName();
    private Gson gson = null;
    /**
     * Bound to the Looper of the thread that runs the constructor, so this object must be built on
     * a thread that has one, normally the main thread; every listener call goes through it.
     */
    private Handler handler = null;
    /**
     * Read on the handler thread at delivery time, not at request time, which is what lets stop
     * suppress delivery of a result still in flight.
     */
    private IOnUpdatePwdLsn lsn = null;

    public AsyncUpdatePwd() {
        this.handler = new Handler();
        this.gson = new Gson();
    }

    public void setLsn(IOnUpdatePwdLsn lsn) {
        this.lsn = lsn;
    }

    /**
     * Each call starts its own thread, so two calls run two requests and both report to the
     * current listener.
     */
    public void start(String pwd, String newPwd, String sessionId) {
        new Thread(new mRunnable(pwd, newPwd, sessionId)).start();
    }

    /**
     * Does not cancel the HTTP request; it only makes later posted deliveries skip the listener.
     */
    public void stop() {
        this.lsn = null;
    }

    /**
     * Holds one request's arguments; the thread body otherwise shares only gson, handler and lsn
     * with the outer object.
     */
    private class mRunnable implements Runnable {
        private String pwd;
        private String newPwd;
        private String sessionId;

        private mRunnable(String oldPwd, String newPwd, String sessionId) {
            this.pwd = oldPwd;
            this.newPwd = newPwd;
            this.sessionId = sessionId;
        }

        @Override
        public void run() {
            UpdatePwdParams updatePwdParams = new UpdatePwdParams();
            updatePwdParams.setOldPassword(pwd);
            updatePwdParams.setChangedPassword(newPwd);
            updatePwdParams.setSessionId(sessionId);
            // The bean goes through Gson and back into org.json because getRequestJson takes a
            // JSONObject; if that parse fails the request is abandoned with code 0001.
            String strJson = gson.toJson(updatePwdParams);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(strJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (lsn != null) {
                            lsn.onFail("0001", "json数据封装有误");
                        }
                    }
                });
                return;
            }

            // toParams and the JSON body are combined by the helper together with the fixed value
            // 10040; the resulting object is sent as a string.
            JSONObject requestJson = MyHttpRequestHelper.getRequestJson(updatePwdParams.toParams()
                    , jsonObject, "10040");
            P.I(TAG + ",requestJson built");
            // Called on the worker thread; none of the callbacks below call the listener directly,
            // they always post to handler.
            SyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(), MyHttpURL.UPDATE_PWD, requestJson.toString(),
                    new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, final String responseString) {
                            P.I(TAG + ",onSuccess, json=" + responseString);
                            UpdatePwdResponse updatePwdResponse = null;
                            try {
                                Type type = new TypeToken<UpdatePwdResponse>() {
                                }.getType();
                                // Malformed JSON is caught and leaves updatePwdResponse null,
                                // which falls into the 0003 branch below.
                                updatePwdResponse = gson.fromJson(responseString, type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A reply without a code field is treated the same as no reply at all.
                            if (updatePwdResponse == null || updatePwdResponse.getCode() == null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (lsn != null) {
                                            lsn.onFail("0003", "服务端未返回数据");
                                        }
                                    }
                                });
                                return;
                            }
     
                            // Only the exact string 200 counts as success; any other code, e.g.
                            // 500, goes to onFail after getLast2P reshapes it.
                            if ("200".equals(updatePwdResponse.getCode())) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (lsn != null) {
                                            lsn.onSuccess();
                                        }
                                    }
                                });
                            } else {
                                // Code and message are computed on the callback thread and
                                // captured as finals for the posted runnable.
                                final String code = StringSubUtil.getLast2P(updatePwdResponse.getCode());
                                final String msg = StringUtil.getTrustString(updatePwdResponse.getMessage());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (lsn != null) {
                                            lsn.onFail(code, msg);
                                        }
                                    }
                                });
                            }
                        }
     
                        @Override
                        public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                            P.I(TAG + ",onFailure, error=" + responseString);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (lsn != null) {
                                        lsn.onFail("0002", "无网络或请求超时");
                                    }
                                }
                            });
                        }
                    });
        }
    }
}
