/*
 * Fetches one page of a store's video resources on a new thread and reports the outcome to a
 * listener that can be dropped at any time. start stores the listener and spawns a worker, which
 * builds the request parameters, wraps them in a request JSON and posts it. The response handler
 * parses a RecordResponse, turns its rows into ObjRecordResource objects and calls onSuccess, or
 * calls onFail with a short error code. stop clears the shared listener field, and every callback
 * reads that field once into a local before use, so a request stopped mid-flight stays silent.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.videopatrol.record.bean.ObjRecordResource;
import com.hikvision.ivms87a0.function.videopatrol.record.bean.RecordParams;
import com.hikvision.ivms87a0.function.videopatrol.record.bean.RecordResRow;
import com.hikvision.ivms87a0.function.videopatrol.record.bean.RecordResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.Logger;
import com.hikvision.ivms87a0.log.P;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录像回放界面：分页获取门店视频资源集合
 */
public class AsyncGetRecordResList {

    /**
     * Shared by the worker, the response handler and stop. Each callback copies it into a local
     * first, so a stop between the null check and the call cannot turn into a null dereference.
     */
    private IOnGetRecordResLsn lsn = null;

    public void start(int page,int pageSize,String storeID,String sessionID,IOnGetRecordResLsn lsn) {
        // The listener belongs to this object, not to one request. Calling start again therefore
        // redirects an earlier, still running request to the new listener.
        this.lsn = lsn;
        // Each call spawns a new thread, and nothing here joins it or interrupts it.
        new Thread(new mRunnable(page,pageSize,storeID,sessionID)).start();
    }

    /**
     * 释放监听器，之后的请求结果不再回调
     */
    public void stop() {
        lsn = null;
    }

    private class mRunnable implements Runnable{
        private int page;
        private int pageSize;
        private String storeID = null;
        private String sessionID = null;

        /**
         * The same Gson instance serialises the parameters and later parses the response.
         */
        private Gson gson = null;
        /**
         * This value is passed to MyHttpRequestHelper together with the parameters when the
         * request body is built.
         */
        private String REQUEST_ID = "10091";

        private mRunnable(int page,int pageSize,String storeID, String sessionID){
            this.page = page;
            this.pageSize = pageSize;
            this.storeID = storeID;
            this.sessionID = sessionID;

            this.gson = new Gson();
        }

        @Override
        public void run() {
            // 设置请求参数
            RecordParams videoParams = new RecordParams();
            videoParams.setPageNo(page);
            videoParams.setPageSize(pageSize);
            videoParams.setSessionId(sessionID);
            videoParams.setStoreId(storeID);
            // The parameters travel twice: once as the string from toParams and once as a JSON
            // object made through Gson. Both go to getRequestJson.
            String strParams = videoParams.toParams();
            String strJson = gson.toJson(videoParams);
            JSONObject param = null;
            try {
                // Round-tripping the Gson string yields an org.json object. If that fails, the
                // listener gets code 0001 and no request is sent.
                param = new JSONObject(strJson);
            } catch (JSONException e) {
                e.printStackTrace();
                IOnGetRecordResLsn curLsn = lsn;
                if (curLsn != null) {
                    curLsn.onFail("0001",
                            "json\u6570\u636e\u5c01\u88c5\u6709\u8bef", e.toString());
                }
                Logger.i("RTVidei-AsyncGetResList", e.getMessage());
                return;
            }
            JSONObject requestJson = MyHttpRequestHelper.
                    getRequestJson(strParams, param, REQUEST_ID);

            // The request is posted with the application context, so it does not hold on to any
            // screen. The handler below receives the outcome.
            SyncHttpExecute.getIns().executeHttpPost(
                    RoboApp.getInstance().getApplicationContext(),
                    "https://service.example/v1/app/resourceList",
                    requestJson.toString(), new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            P.I("AsyncGetRecordResList- onFailure");
                            // A network failure or timeout maps to code 0002, with the raw
                            // response text passed as detail.
                            IOnGetRecordResLsn curLsn = lsn;
                            if (curLsn != null) {
                                curLsn.onFail(
                                        "0002",
                                        "\u65e0\u7f51\u7edc\u6216\u8bf7\u6c42\u8d85\u65f6",
                                        responseString);
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseString) {
                            P.I("AsyncGetRecordResList- success");
                            Type listType = new TypeToken<RecordResponse>() {
                            }.getType();
                            // Gson returns null for an empty body, and that case leads to code
                            // 0003 below.
                            RecordResponse storeResponse = gson.fromJson(responseString,
                                    listType);

                            if (storeResponse == null) {
                                IOnGetRecordResLsn curLsn = lsn;
                                if (curLsn != null) {
                                    curLsn.onFail(
                                            "0003",
                                            "\u670d\u52a1\u7aef\u672a\u8fd4\u56de\u6570\u636e",
                                            responseString);
                                }
                            } else {
                                P.I("RecordResponse:" + storeResponse.toString());
                                // Only the code string "200" counts as success. Any other code,
                                // null included, goes to the else branch.
                                if ("200".equals(storeResponse.getCode())) {
                                    // When the code is 200, data and its rows are assumed to be
                                    // present.
                                    List<ObjRecordResource> resultList = getObjRes(storeResponse
                                            .getData().getRows());
                                    // An empty page is reported through onFail with code 0004
                                    // rather than as onSuccess with an empty list. A caller paging
                                    // past the last row therefore sees the end of the data as a
                                    // failure.
                                    if (resultList == null || resultList.size() == 0) {
                                        IOnGetRecordResLsn curLsn = lsn;
                                        if (curLsn != null) {
                                            curLsn.onFail(
                                                    "0004",
                                                    "\u5f97\u5230\u957f\u5ea6\u4e3a0",
                                                    responseString);
                                        }
                                    } else {
                                        IOnGetRecordResLsn curLsn = lsn;
                                        if (curLsn != null) {
                                            // onSuccess only ever receives a list with at least
                                            // one element.
                                            curLsn.onSuccess(resultList);
                                        }
                                    }

                                } else {
                                    // A non-200 code reuses 0003, the same code as an empty body,
                                    // so callers cannot tell the two cases apart by code alone.
                                    IOnGetRecordResLsn curLsn = lsn;
                                    if (curLsn != null) {
                                        curLsn.onFail(
                                                "0003",
                                                "\u65e0\u7f51\u7edc\u6216\u8bf7\u6c42\u8d85\u65f6",
                                                responseString);
                                    }
                                }
                            }
                        }
                    });
        }

        /**
         * @param reqList
         * @return 将RecordResRow的集合转化成ObjRecordResource的集合
         */
        private List<ObjRecordResource> getObjRes(
                ArrayList<RecordResRow> reqList) {
            List<ObjRecordResource> resultList = new ArrayList<ObjRecordResource>();
            // Builds a new list of the same length and order. For example, three rows yield three
            // resources at indices 0 to 2, each with all seven fields copied.
            for (int i = 0; i < reqList.size(); i++) {
                ObjRecordResource objRes = new ObjRecordResource();
                objRes.setIsOnline(reqList.get(i).getIsOnline());
                objRes.setPicUrl(reqList.get(i).getPicUrl());
                objRes.setResourceId(reqList.get(i).getResourceId());
                objRes.setResourceName(reqList.get(i).getResourceName());
                objRes.setResourceSyscode(reqList.get(i).getResourceSyscode());
                objRes.setResourceType(reqList.get(i).getResourceType());
                objRes.setDeviceSerial(reqList.get(i).getDeviceSerial());
                resultList.add(objRes);
            }
            return resultList;
        }
    }
}
