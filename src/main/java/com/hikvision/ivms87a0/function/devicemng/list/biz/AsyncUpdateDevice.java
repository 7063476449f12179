/*
 * Renames a device on a background thread and reports the outcome through IOnUpdateDeviceLsn.
 * start() records the listener and runs an mRunnable that builds a DeviceUpdateParam, wraps it
 * with MyHttpRequestHelper and posts it to MyHttpURL.DEVICE_RENAME. The reply is parsed with Gson
 * into a DeviceUpdateResponse, and only its code decides success. On success the listener gets
 * back the device id and name that were sent. stop() clears the shared listener field so callbacks
 * after it are dropped.
 */
package com.hikvision.ivms87a0.function.devicemng.list.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.devicemng.list.bean.DeviceUpdateParam;
import com.hikvision.ivms87a0.function.devicemng.list.bean.DeviceUpdateResponse;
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

class AsyncUpdateDevice {

    /**
     * Keeps the rename arguments for the worker thread; the constructor's deviceName is stored as
     * deviceNewName, and the same Gson serialises the request and parses the reply.
     */
    private class mRunnable implements Runnable {
        private Gson gson = null;
        private String sessionId;
        private String storeId;
        private String serial;
        private String deviceNewName;
        private String deviceId;

        private mRunnable(String sessionId, String storeId, String serial, String deviceId, String deviceName) {

            this.serial = serial;
            this.sessionId = sessionId;
            this.deviceId = deviceId;
            this.deviceNewName = deviceName;
            this.storeId = storeId;
            gson = new Gson();
        }

        @Override
        public void run() {

            DeviceUpdateParam updateParams = new DeviceUpdateParam();
            updateParams.setDeviceId(deviceId);
            updateParams.setDeviceName(deviceNewName);
            updateParams.setSerial(serial);
            updateParams.setSessionId(sessionId);
            updateParams.setStoreId(storeId);

            // Both the parameter string and a JSONObject re-parsed from the Gson output go to
            // getRequestJson with the string "10061"; if the re-parse fails the run reports "0001"
            // and returns without sending anything.
            String strParam = updateParams.toParams();

            String strJson = gson.toJson(updateParams);
            JSONObject jsonParam = null;
            try {
                jsonParam = new JSONObject(strJson);
            } catch (JSONException e) {
                e.printStackTrace();
                if (lsn != null) {
                    lsn.onFail("0001", "json数据封装有误");
                }
                return;
            }

            JSONObject requestJson = MyHttpRequestHelper.getRequestJson(strParam,
                    jsonParam, "10061");

            P.I(TAG + "requestJson=" + requestJson.toString());

            SyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(),
                    MyHttpURL.DEVICE_RENAME, requestJson.toString(),
                    new TextHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseBody) {

                            P.I(TAG + "onSuccess=" + responseBody);
                            // An unparseable body is caught and leaves response null, which falls
                            // into the "0003" branch.
                            DeviceUpdateResponse response = null;
                            try {
                                final Type listType = new TypeToken<DeviceUpdateResponse>() {
                                }.getType();
                                response = gson.fromJson(responseBody, listType);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                            if (response == null || response.getCode() == null) {
                                if (lsn != null) {
                                    lsn.onFail("0003", "服务端未返回数据");
                                }
                            } else {
                                // On "200" the listener receives the id and name this runnable
                                // sent, not values echoed by the server.
                                if ("200".equals(response.getCode())) {
                                    if (lsn != null) {
                                        lsn.onSuccess(deviceId, deviceNewName);
                                    }
                                } else {
                                    if (lsn != null) {
                                        String msg = StringUtil.getTrustString(response
                                                .getMessage());
                                        // Codes other than "200" go through
                                        // StringSubUtil.getLast2P, with "-1" used when that
                                        // returns null, and the message through
                                        // StringUtil.getTrustString.
                                        String code = StringSubUtil
                                                .getLast2P(response.getCode());
                                        if (code == null) {
                                            code = "-1";
                                        }
                                        lsn.onFail(code, msg);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseBody, Throwable throwable) {
                            P.I(TAG + "onFailure=" + responseBody);

                            // The field is read once into a local so a stop() between the null
                            // check and the call cannot turn it null midway.
                            IOnUpdateDeviceLsn l = lsn;
                            if (l != null) {
                                l.onFail("0002", "无网络或请求超时");
                            }
                        }
                    });

        }

    }

    /**
     * Simple class name, prefixed to each string passed to P.I.
     */
    private static String TAG = AsyncUpdateDevice.class.getSimpleName();
    private IOnUpdateDeviceLsn lsn = null;

    /**
     * Overwrites the listener even if an earlier rename is still running, so the earlier run's
     * result also goes to the new listener.
     */
    public void start(String sessionId, String storeId, String serial, String deviceId,
                      String deviceName, IOnUpdateDeviceLsn lsn) {

        this.lsn = lsn;
        new Thread(new mRunnable(sessionId, storeId, serial, deviceId, deviceName)).start();
    }

    /**
     * Only detaches the listener; the thread and HTTP post continue to completion.
     */
    public void stop() {
        lsn = null;
    }

}
