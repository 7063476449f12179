/*
 * Requests a refresh of device channel types on a new thread and reports the resulting list to an
 * IRefreshDeviceTypeLsn. It builds DeviceTypeParams, wraps them with MyHttpRequestHelper and posts
 * to MyHttpURL.DEVICE_TYPE_REFRESH through SyncHttpExecute. Code "200" yields a list of
 * ObjDeviceType. Other codes, unparseable or empty bodies, param build errors and network failures
 * all go to onFail with distinct codes. stop clears the listener so later outcomes are dropped; it
 * does not cancel the thread or the request.
 */
package com.hikvision.ivms87a0.function.devicemng.type.biz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.devicemng.type.bean.DeviceTypeParams;
import com.hikvision.ivms87a0.function.devicemng.type.bean.DeviceTypeResponse;
import com.hikvision.ivms87a0.function.devicemng.type.bean.ObjDeviceType;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新所有资源列表下设备分类
 */
public class AsyncTypeRefresh {

    /**
     * Prefix for every P.I log line in this class.
     */
    private static String TAG = AsyncTypeRefresh.class.getSimpleName();
    /**
     * Written by start and stop on the caller's thread and read by the worker and the HTTP
     * callbacks; a null value silences all reports.
     */
    private IRefreshDeviceTypeLsn lsn = null;

    /**
     * The listener is set before the thread starts so that run sees it; each call spawns a new
     * thread.
     */
    public void start(String sessionId, String deviceId, int page, int pageSize,
                      IRefreshDeviceTypeLsn lsn) {
        this.lsn = lsn;
        Thread thread = new Thread(new mRunnable(sessionId, deviceId, page, pageSize));
        thread.start();
    }

    public void stop() {
        lsn = null;
    }

    /**
     * Holds the arguments for one run; its Gson instance serializes the params and later parses
     * the reply.
     */
    private class mRunnable implements Runnable {

        private Gson gson = null;
        private String sessionId = null;
        private String deviceId = null;
        private int page = 0;
        private int pageSize = 0;

        private mRunnable(String sessionId, String deviceId, int page, int pageSize) {
            gson = new Gson();
            this.sessionId = sessionId;
            this.deviceId = deviceId;
            this.page = page;
            this.pageSize = pageSize;
        }

        @Override
        public void run() {
            //参数准备
            DeviceTypeParams deviceTypeParam = new DeviceTypeParams();
            deviceTypeParam.setPageNo(page);
            deviceTypeParam.setPageSize(pageSize);
            deviceTypeParam.setSessionId(sessionId);
            deviceTypeParam.setDeviceId(deviceId);

            String strParams = deviceTypeParam.toParams();
            // The Gson output is reparsed into a JSONObject because the request helper takes one
            // alongside the toParams string.
            String strJson = gson.toJson(deviceTypeParam);
            JSONObject jsonParams = null;
            try {
                jsonParams = new JSONObject(strJson);
            } catch (JSONException e) {
                e.printStackTrace();
                if (lsn != null) {
                    lsn.onFail("0001", "json数据封装有误", strJson);
                }
                // The return sits outside the listener check, so no request is sent when the
                // params cannot be built, even with no listener.
                return;
            }
            //Post请求参数准备
            JSONObject requestJson = MyHttpRequestHelper.getRequestJson(
                    strParams, jsonParams, "10020");

            P.I(TAG + " RequestJson," + requestJson.toString());
            //请求Post
            SyncHttpExecute.getIns().executeHttpPost(
                    GetApplicationKey.getApplication(), MyHttpURL.DEVICE_TYPE_REFRESH, requestJson.toString(),
                    new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            P.I(TAG + " , onSuccess ," + responseString);
                            Type listType = new TypeToken<DeviceTypeResponse>() {
                            }.getType();
                            DeviceTypeResponse response = null;
                            // Malformed JSON is caught here, which leaves response null so the
                            // body falls to the 0003 branch below instead of throwing out of the
                            // callback.
                            try {
                                response = gson.fromJson(responseString, listType);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                            if (response != null && response.getCode() != null) {
                                if ("200".equals(response.getCode())) {
                                    List<ObjDeviceType> result = getDeviceList(response);
                                    // Reading lsn once into a local means a stop that runs between
                                    // the null check and the call cannot make the call go to null.
                                    IRefreshDeviceTypeLsn listener = lsn;
                                    if (listener != null) {
                                        listener.onSuccess(result);
                                    }
                                } else {
                                    if (lsn != null) {
                                        String msg = StringUtil.getTrustString(response.getMessage());
                                        // Example: a non-200 code is shortened by
                                        // StringSubUtil.getLast2P, a null result becomes -1, and
                                        // the response text sent is empty.
                                        String code = StringSubUtil.getLast2P(response.getCode());
                                        if (code == null) {
                                            code = "-1";
                                        }
                                        lsn.onFail(code, msg, "");
                                    }
                                }
                            } else {
                                if (lsn != null) {
                                    lsn.onFail("0003", "服务端未返回数据", responseString);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // Any transport failure maps to 0002 with the raw body, whatever the
                            // status code.
                            P.I(TAG + " , onFailure ," + responseString);
                            if (lsn != null) {
                                lsn.onFail("0002", "无网络或请求超时", responseString);
                            }
                        }
                    });
        }

        /**
         * Builds one ObjDeviceType per non-null row, in order, copying channel type name and
         * channel type. With no data or no rows it returns an empty list.
         */
        private ArrayList<ObjDeviceType> getDeviceList(DeviceTypeResponse response) {
            ArrayList<ObjDeviceType> resultList = new ArrayList<ObjDeviceType>();
            if (response.getData() != null && response.getData().getRows() != null) {
                int size = response.getData().getRows().size();
                for (int i = 0; i < size; i++) {
                    DeviceTypeResponse.Row row = response.getData().getRows().get(i);
                    if (row != null) {
                        ObjDeviceType device = new ObjDeviceType();
                        device.setResourceTypeName(row.getChannelTypeName());
                        device.setResourceTypeSyscode(row.getChannelType());
                        resultList.add(device);
                    }
                }
            }
            return resultList;
        }
    }
}
