/*
 * Registers a device with the server on a background thread and reports the outcome to an
 * IOnAddDeviceLsn through a Handler. start copies the arguments into an mRunnable, which
 * serializes them with Gson, wraps them into a request JSON and posts it to the device-add URL,
 * and the response handler maps the reply to onSuccess or onFail. Every listener call is posted to
 * the handler and checks lsn again when it runs, so after stop any results still in flight are
 * dropped.
 */
package com.hikvision.ivms87a0.function.devicemng.register.add;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.devicemng.register.add.bean.DevcieAddParams;
import com.hikvision.ivms87a0.function.devicemng.register.add.bean.DeviceAddResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncAddDevice {

    private Handler handler = null;
    private Gson gson = null;
    /**
     * Read at delivery time on the handler's thread; while it is null, results are discarded.
     */
    private IOnAddDeviceLsn lsn = null;

    public AsyncAddDevice() {
        // new Handler() binds to the Looper of the constructing thread, so this object must be
        // created on a thread that has a Looper, normally the main thread, and every listener call
        // then runs there.
        handler = new Handler();
        gson = new Gson();
    }

    public void setLsn(IOnAddDeviceLsn lsn) {
        this.lsn = lsn;
    }

    /**
     * Each call starts its own thread and request; overlapping calls share the same listener and
     * handler.
     */
    public void start(String sessionId,String storeId,String serial,String validateCode,String partnerid,String clientId,String deviceModel) {
        new Thread(new mRunnable(sessionId,storeId,serial,validateCode,partnerid,clientId,deviceModel)).start();
    }

    public void stop() {
        // Only detaches the listener: the thread and the HTTP call keep running, and their posted
        // callbacks find lsn null and do nothing.
        lsn = null;
    }

    /**
     * Holds its own copy of the start arguments, so each request is built from the values given to
     * its start call.
     */
    private class mRunnable implements Runnable {

        private String sessionId = null;
        private String storeId = null;
        private String serial = null;
        private String validateCode = null;
        private String partnerId;
        private String clientId;
        private String deviceModel;

        private mRunnable(String sessionId,String storeId,String serial,String validateCode,String partnerid,String clientId,String deviceModel) {
            this.sessionId = sessionId;
            this.storeId = storeId;
            this.serial = serial;
            this.validateCode = validateCode;
            this.partnerId=partnerid;
            this.clientId=clientId;
            this.deviceModel=deviceModel;
        }

        @Override
        public void run() {

            DevcieAddParams deviceTypeParams = new DevcieAddParams();
            deviceTypeParams.setSerial(serial);
            deviceTypeParams.setSessionId(sessionId);
            deviceTypeParams.setStoreId(storeId);
            deviceTypeParams.setValidateCode(validateCode);
            deviceTypeParams.setPartnerId(partnerId);
            deviceTypeParams.setClientId(clientId);
            deviceTypeParams.setDeviceModel(deviceModel);
            // The same parameters are built in two forms, a string from toParams and a JSON object
            // from Gson's serialization, and both are handed to getRequestJson.
            String strParams = deviceTypeParams.toParams();
            final String strJson = gson.toJson(deviceTypeParams);
            JSONObject jsonParams = null;
            // Re-parsing the Gson text into a JSONObject fails only if it is not valid JSON; in
            // that case the failure is reported with code 0001 and the raw JSON as detail, and no
            // request is sent.
            try {
                jsonParams = new JSONObject(strJson);
            } catch (JSONException e) {
                e.printStackTrace();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (lsn != null) {
                            lsn.onFail("0001", "json数据封装有误", strJson);
                        }
                    }
                });
                return;
            }
            // getRequestJson combines the string form, the object form and the fixed value 10022
            // into the body that is posted.
            JSONObject requsetJson = MyHttpRequestHelper.getRequestJson(strParams, jsonParams, "10022");

            P.I("AsyncAddDevice , requsetJson = " + requsetJson.toString());
            SyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(),MyHttpURL.DEVICE_ADD, requsetJson.toString(), new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                    P.I("AsyncAddDevice , onSuccess ," + responseBody);
                    // An empty body makes Gson return null, and malformed text throws
                    // JsonSyntaxException, which is swallowed here; both cases end in the 0003
                    // branch with the raw body as detail.
                    DeviceAddResponse response = null;
                    try {
                        response = gson.fromJson(responseBody, DeviceAddResponse.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // Result mapping: a null response gives 0003, server code -1 gives a fixed
                    // failure message, 200 gives success with id and type from data, and any other
                    // code is passed on together with the server message.
                    if (response == null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (lsn != null) {
                                    lsn.onFail("0003", "服务端未返回数据", responseBody);
                                }
                            }
                        });
                    } else if (response.getCode().equals("-1")) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (lsn != null) {
                                    lsn.onFail("-1", "添加失败，请检查网络连接并重启设备", "");
                                }
                            }
                        });
                    }
                    else if (response.getCode().equals("200")) {
                        // The id and type are read on this thread into finals, so the posted
                        // Runnable only delivers the values.
                        final String deviceId = response.getData().getDeviceId();
                        final String deviceType = response.getData().getDeviceType();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (lsn != null) {
                                    lsn.onSuccess(deviceId,deviceType);
                                }
                            }
                        });

                    } else {
                        final String code = response.getCode();
                        final String msg = response.getMessage();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (lsn != null) {
                                    lsn.onFail(code,msg, "");
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    P.I("AsyncAddDevice , onFailure ," + responseBody);
                    // Network or HTTP failures, timeouts included, are reported as 0002 with the
                    // raw body. lsn is checked before posting and again when the Runnable runs,
                    // because stop may be called in between.
                    if (lsn != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (lsn != null) {
                                    lsn.onFail("0002", "无网络或请求超时", responseBody);
                                }
                            }
                        });
                    }
                }
            });
        }
    }
}
