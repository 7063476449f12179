/*
 * Fetches one page of a device's resources on a new thread and gives them to an IGetDeviceRes
 * listener as a list of ObjDeviceRes. start stores the listener and runs mRunnable. The runnable
 * fills ObjDeviceResourceReq with the session, device id, resource type, page number and page
 * size. It turns the request into JSON, wraps it with MyHttpRequestHelper and posts it to the
 * resource list URL. A reply with code 200 is flattened by getList; other codes, unparsable
 * replies and transport errors go to onFail. stop only clears the listener; the request keeps
 * running.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResourceReq;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResourceRes;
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
 * 获取设备或通道的列表异步网络请求类
 */
class AsyncGetDRes {

    private static String TAG = AsyncGetDRes.class.getSimpleName();

    /**
     * Shared by start, stop and every running request of this instance; a second start redirects
     * the reports of an earlier request still in flight.
     */
    private IGetDeviceRes lsn = null;

    /**
     * 启动异步网络请求
     */
    public void start(String sessionId, String deviceId, String resourceTypeSyscode, int pageNo, int pageSize, IGetDeviceRes lsn) {

        // Stored before the thread starts, because the worker reports only through this field.
        this.lsn = lsn;
        // pageNo and pageSize are passed through unchanged; no range check is made on them here.
        new Thread(new mRunnable(sessionId, deviceId, resourceTypeSyscode, pageNo, pageSize)).start();
    }

    /**
     * 停止异步网络请求
     */
    public void stop() {

        lsn = null;
    }

    /**
     * 内部网络请求执行类
     */
    private class mRunnable implements Runnable {

        private Gson gson = null;
        private String sessionId;

        private String deviceId;
        private int pageNo;
        private int pageSize;
        private String resourceTypeSyscode;

        /**
         * Only copies the arguments and creates the Gson used for both the request and the reply.
         */
        private mRunnable(String sessionId, String deviceId, String resourceTypeSyscode, int pageNo, int pageSize) {

            this.deviceId = deviceId;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
            this.resourceTypeSyscode = resourceTypeSyscode;
            this.sessionId = sessionId;

            gson = new Gson();
        }

        @Override
        public void run() {

            ObjDeviceResourceReq deviceResParams = new ObjDeviceResourceReq();

            deviceResParams.setDeviceId(deviceId);
            deviceResParams.setPageNo(pageNo);
            deviceResParams.setPageSize(pageSize);
            // The resourceTypeSyscode argument is sent in the request's resourceType field.
            deviceResParams.setResourceType(resourceTypeSyscode);
            deviceResParams.setSessionId(sessionId);

            // The Gson string is parsed back into an org.json JSONObject, the type getRequestJson
            // takes as its second argument.
            String strJson = gson.toJson(deviceResParams);

            JSONObject jsonParams = null;

            try {
                jsonParams = new JSONObject(strJson);
            } catch (JSONException e) {
                e.printStackTrace();
                if (lsn != null) {
                    // With a listener set, a JSON build failure is reported as 0001 and the
                    // request is not sent.
                    lsn.onFail("0001", "json\u6570\u636e\u5c01\u88c5\u6709\u8bef");
                    return;
                }
            }

            JSONObject requestJson = MyHttpRequestHelper.getRequestJson(deviceResParams.toParams(), jsonParams, "10063");

            P.I(TAG + "requestJson=" + requestJson.toString());

            SyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(), MyHttpURL.DEVICE_RES_LIST, requestJson.toString(), new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    P.I(TAG + "onSuccess=" + responseString);
                    ObjDeviceResourceRes httpResponse = null;
                    try {
                        // ==== 解析json
                        Type httpResponseType = new TypeToken<ObjDeviceResourceRes>() {
                        }.getType();
                        // A malformed body leaves httpResponse null, and an empty body also parses
                        // to null; both end in the 0003 branch.
                        httpResponse = gson.fromJson(responseString, httpResponseType);

                    } catch (JsonSyntaxException e) {
                        // json解析异常
                        e.printStackTrace();
                    }

                    // Success needs the code to equal the string 200 exactly. Any other non-null
                    // code goes to onFail with the result of StringSubUtil.getLast2P, or -1 when
                    // that is null.
                    if (httpResponse != null && httpResponse.getCode() != null) {
                        if ("200".equals(httpResponse.getCode())) {

                            // Reading lsn once keeps the listener from becoming null between the
                            // check and the call if stop runs meanwhile.
                            IGetDeviceRes listener = lsn;
                            if (listener != null) {
                                // 操作成功
                                List<ObjDeviceRes> returnList;
                                // getList never returns null, so a success with no rows reaches
                                // the listener as an empty list.
                                returnList = getList(httpResponse);
                                listener.onSuccess(returnList);
                            }
                        } else {
                            // 失败
                            if (lsn != null) {
                                String msg = StringUtil.getTrustString(httpResponse.getMessage());
                                String code = StringSubUtil.getLast2P(httpResponse.getCode());
                                lsn.onFail(code != null ? code : "-1", msg);
                            }
                        }

                    } else {
                        if (lsn != null) {
                            lsn.onFail("0003", "\u670d\u52a1\u7aef\u672a\u8fd4\u56de\u6570\u636e");
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    P.I(TAG + "onFailure=" + responseString);

                    if (lsn != null) {
                        // Every transport failure is reported as 0002, whatever the status code.
                        lsn.onFail("0002", "\u65e0\u7f51\u7edc\u6216\u8bf7\u6c42\u8d85\u65f6");
                    }

                }

            });
        }

        /**
         * Copies each non-null row into a new ObjDeviceRes with eleven fields, keeping the
         * server's order. Null rows are skipped, so the list can be shorter than the rows; rows
         * [A, null, B] give two items, A then B. Missing data or rows give an empty list.
         */
        private List<ObjDeviceRes> getList(ObjDeviceResourceRes httpResponse) {

            List<ObjDeviceRes> returnList = new ArrayList<ObjDeviceRes>();
            if (httpResponse.getData() != null && httpResponse.getData().getRows() != null) {
                int rowsCount = httpResponse.getData().getRows().size();

                for (int i = 0; i < rowsCount; i++) {
                    ObjDeviceResourceRes.Data.Row row = (ObjDeviceResourceRes.Data.Row) httpResponse.getData().getRows().get(i);

                    if (row != null) {
                        ObjDeviceRes deviceResource = new ObjDeviceRes();

                        deviceResource.setDeviceId(row.getDeviceId());
                        deviceResource.setOsdStatus(row.getOsdStatus());
                        deviceResource.setPicUrl(row.getPicUrl());
                        deviceResource.setStoreId(row.getStoreId());
                        deviceResource.setResourceId(row.getResourceId());
                        deviceResource.setResourceName(row.getResourceName());
                        deviceResource.setResourceCode(row.getResourceCode());
                        deviceResource.setResourceType(row.getResourceType());
                        deviceResource.setIsUse(row.getIsUse());
                        deviceResource.setDeviceType(row.getDeviceType());
                        deviceResource.setAbilityList(row.getAblityList());
                        returnList.add(deviceResource);
                    }
                }
            }
            return returnList;
        }
    }
}
