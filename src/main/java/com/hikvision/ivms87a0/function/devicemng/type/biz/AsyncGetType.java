/*
 * Fetches one page of device channel types on a new thread and reports them to an
 * IOnGetDeviceTypeLsn. start stores the listener and launches a runnable. The runnable builds
 * DeviceTypeParams, wraps them with MyHttpRequestHelper and posts to MyHttpURL.DEVICE_TYPE_LIST
 * through SyncHttpExecute. A reply with code "200" becomes a list of ObjDeviceType; other codes,
 * empty bodies and network failures become onFail with an error code. stop only clears the shared
 * listener, so later results are dropped while the request itself still runs.
 */
package com.hikvision.ivms87a0.function.devicemng.type.biz;

import com.google.gson.Gson;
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
 * 获取设备列表下设备分类
 */
public class AsyncGetType {

    /**
     * Shared by the caller, the worker thread and the HTTP callbacks; each report checks it for
     * null, which is how stop silences them.
     */
    private IOnGetDeviceTypeLsn lsn = null;

    /**
     * The listener is assigned before thread.start(), so the runnable sees it even though the
     * thread object is built first. Each call starts its own thread, and all of them share this
     * one listener field.
     */
    public void start(String sessionId, String deviceId, int page, int pageSize, IOnGetDeviceTypeLsn lsn) {
        Thread thread = new Thread(new mRunnable(sessionId, deviceId, page, pageSize));
        this.lsn = lsn;
        thread.start();
    }

    public void stop() {
        lsn = null;
    }

    /**
     * Carries the request arguments into the worker thread; its Gson instance also parses the
     * reply in the callbacks.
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
            // The params are serialized twice: toParams gives the plain string form, and the Gson
            // JSON is reparsed into a JSONObject for the request helper.
            String strJson = gson.toJson(deviceTypeParam);
            JSONObject jsonParams = null;
            try {
                jsonParams = new JSONObject(strJson);
            } catch (JSONException e) {
                // A reparse failure is reported as code 0001, with the serialized JSON as the
                // response text.
                e.printStackTrace();
                if (lsn != null) {
                    lsn.onFail("0001", "json数据封装有误", strJson);
                    return;
                }
            }
            //Post请求参数准备
            JSONObject requestJson = MyHttpRequestHelper.getRequestJson(
                    strParams, jsonParams, "10020");

            P.I("AsyncGetType MyHttpURL.DEVICE_LIST," + MyHttpURL.DEVICE_TYPE_LIST);
            P.I("AsyncGetType RequestJson," + requestJson.toString());
            //请求Post
            SyncHttpExecute.getIns().executeHttpPost(
                    GetApplicationKey.getApplication(), MyHttpURL.DEVICE_TYPE_LIST, requestJson.toString(),
                    new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            P.I("AsyncGetType , onSuccess ," + responseString);
                            Type listType = new TypeToken<DeviceTypeResponse>() {
                            }.getType();
                            DeviceTypeResponse response = gson.fromJson(responseString, listType);
                            // A body with no code, or one that Gson turns into null, such as an
                            // empty string, is reported as 0003 with the raw body.
                            if (response != null && response.getCode() != null) {
                                if ("200".equals(response.getCode())) {
                                    List<ObjDeviceType> result = getDeviceList(response);
                                    if (lsn != null) {
                                        lsn.onSuccess(result);
                                    }
                                } else {
                                    if (lsn != null) {
                                        String msg = StringUtil.getTrustString(response.getMessage());
                                        // Non-200 codes are reduced by StringSubUtil.getLast2P,
                                        // and -1 is used when that returns null. The message
                                        // passes through StringUtil.getTrustString, and the
                                        // response text is empty.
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
                            // Every transport failure maps to 0002 with the raw body, whatever the
                            // status code.
                            P.I("AsyncGetType , onFailure ," + responseString);
                            if (lsn != null) {
                                lsn.onFail("0002", "无网络或请求超时", responseString);
                            }
                        }

                    });
        }

        /**
         * Copies each non-null row's channel type name and channel type into a new ObjDeviceType,
         * keeping their order. Missing data or rows give an empty list, never null. Example: rows
         * [A, null, B] give two entries, A then B.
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
