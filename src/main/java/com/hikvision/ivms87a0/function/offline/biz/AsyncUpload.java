/*
 * Uploads one random-patrol result with its image on a new background thread and reports the
 * outcome to an IOnUpoadsLsn. start stores the listener and launches an mRunnable. That runnable
 * builds a RandomResultParams from the score, assessment, store and session, wraps it with
 * MyHttpRequestHelper and posts it with the image file through SyncHttpExecute. The response
 * handler parses a RandomResultResponse and maps it to onSuccess, or to onFail with a code and
 * message. The listener field is shared between the caller's thread and the callbacks, and stop
 * clears it.
 */
package com.hikvision.ivms87a0.function.offline.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hikvision.ivms87a0.function.temppatrol.bean.RandomResultParams;
import com.hikvision.ivms87a0.function.temppatrol.bean.RandomResultResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.Logger;
import com.hikvision.ivms87a0.log.P;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线上传处理
 */

@Deprecated
class AsyncUpload {

    private final String TAG = AsyncUpload.class.getSimpleName();
    /**
     * Checked for null before every callback, so after stop the result is dropped without notice.
     */
    private IOnUpoadsLsn lsn = null;

    public void start(String sessionId, String storeId, int score, String assessment,
                      String imgPath, IOnUpoadsLsn lsn) {
        Thread t = new Thread(new mRunnable(sessionId, storeId, score, assessment, imgPath));
        // Set before t.start(), so the new thread already sees this listener when its callbacks
        // run.
        this.lsn = lsn;
        t.start();
    }

    public void stop() {
        // Only the listener is cleared; a request already in flight still runs to completion.
        lsn = null;

    }

    /**
     * 在异步线程中处理解析返回的JSON数据
     */
    private class mRunnable implements Runnable {
        private String sessionId = null;
        private String storeId = null;
        private int score = 0;
        private String assessment = null;
        private String imgPath = null;
        private Gson gson = null;

        private mRunnable(String sessionId, String storeId, int score, String assessment,
                          String imgPath) {
            this.sessionId = sessionId;
            this.storeId = storeId;
            this.score = score;
            this.assessment = assessment;
            this.imgPath = imgPath;
            // One Gson per runnable, used both to build the request and to parse the response.
            gson = new Gson();
        }

        @Override
        public void run() {
            RandomResultParams tempParams = new RandomResultParams();
            tempParams.setAssessment(assessment);
            tempParams.setScore(score);
            tempParams.setStoreId(storeId);
            tempParams.setSessionId(sessionId);
            // picData is left empty; the image goes to the server as the File passed to
            // executeHttpPost.
            tempParams.setPicData("");
            String strParam = gson.toJson(tempParams);
            JSONObject param = null;
            try {
                // Round-trips the Gson output into a JSONObject; if that fails, param stays null
                // and is still passed on below.
                param = new JSONObject(strParam);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.i(TAG, "JSON拼接有误,strParam=" + strParam + ",error=" + e.toString());
            }
            File file = new File(imgPath);
            JSONObject strRequset = MyHttpRequestHelper
                    .getRequestJson2(tempParams.toParams(), param, "100");
            SyncHttpExecute.getIns()
                    .executeHttpPost("https://upload.example/v1/app/commitRandomResult", "jsonParams", strRequset, "fields",
                            file, new TextHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers,
                                                      String responseString) {
                                    P.I(TAG + ",onSuccess = " + responseString);
                                    RandomResultResponse tempResponse = null;
                                    try {
                                        tempResponse =
                                                gson.fromJson(responseString, RandomResultResponse.class);
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                        Logger.i(TAG, "返回JSON数据有误,json=" + responseString);
                                    }
                                    // Three outcomes: code "200" calls onSuccess; any other code
                                    // passes the server's code and message to onFail; an
                                    // unparsable body or a missing code becomes onFail with
                                    // "0003".
                                    if (tempResponse != null && tempResponse.getCode() != null) {
                                        if ("200".equals(tempResponse.getCode())) {
                                            if (lsn != null) {
                                                lsn.onSuccess();
                                            }
                                        } else {
                                            Logger.i(TAG, " code=" + tempResponse.getCode() + ",msg=" + tempResponse
                                                    .getMessage());
                                            if (lsn != null) {
                                                lsn.onFail(tempResponse.getCode(), tempResponse.getMessage());
                                            }
                                        }
                                    } else {
                                        if (lsn != null) {
                                            lsn.onFail("0003", "服务端未返回数据");
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers,
                                                      String responseString, Throwable throwable) {
                                    P.I(TAG + ",onFailure = " + responseString);
                                    Logger.i(TAG, " onFailure ，网络链接失败，reason=" + responseString);
                                    // Any transport failure, whatever the status code, is reported
                                    // as "0002".
                                    if (lsn != null) {
                                        lsn.onFail("0002", "无网络或请求超时");
                                    }
                                }
                            });
        }
    }
}
