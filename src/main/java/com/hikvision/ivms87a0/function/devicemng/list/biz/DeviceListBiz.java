/*
 * Implements IDeviceListBiz by routing each device-management call to a network request and
 * reporting back through a per-call listener. Device list, resource list, delete and update each
 * go through a dedicated Async helper. The object keeps the latest helper of each kind and stops
 * it before starting a replacement. Add, picture lookup and relation post directly through
 * AsyncHttpExecute with a GenericHandler, which supplies the parsed response object, and are never
 * cancelled here. In those three calls a non-null validate() result becomes Error, and an HTTP
 * failure becomes Error with the status code as text.
 */
package com.hikvision.ivms87a0.function.devicemng.list.biz;

import android.support.annotation.NonNull;

import com.hikvision.ivms87a0.function.devicemng.list.bean.AddDeviceReqObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.AddDeviceResObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.GetDevicePicReqObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.GetDevicePicResObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.RelationDeviceReqObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class DeviceListBiz implements IDeviceListBiz {

    /**
     * Each field holds the helper for the most recent call of its kind, or null before the first
     * call; replacing it never waits for the old request.
     */
    private AsyncGetDeviceList asyncGetList;
    private AsyncDeleteDevice asyncDel;

    private AsyncUpdateDevice asyncUpdate;
    private AsyncGetResourceList asyncGetResourceList;

    {
        asyncGetList = null;
        asyncDel = null;
        asyncUpdate = null;
        asyncGetResourceList = null;
    }

    @Override
    public void getDeviceList(String sessionId, String storeId, int page,
                              int pageSize, IOnGetDeviceListLsn lsn) {
        if (asyncGetList != null) {
            asyncGetList.stop();
            asyncGetList = null;
        }

        asyncGetList = new AsyncGetDeviceList();
        asyncGetList.start(sessionId, storeId, page, pageSize, lsn);

    }

    @Override
    public void getResourceList(String sessionId, String storeId,
                                String listType, String deviceSerial, String deviceId,
                                int page, int pageSize, IOnGetResourceListLsn lsn) {
        // AsyncGetResourceList.stop() clears the old helper's listener, so an earlier page still
        // in flight cannot deliver after this newer request is issued.
        if (asyncGetResourceList != null) {
            asyncGetResourceList.stop();
            asyncGetResourceList = null;
        }

        asyncGetResourceList = new AsyncGetResourceList();
        asyncGetResourceList.start(sessionId, storeId, listType, deviceSerial, deviceId,
                page, pageSize, lsn);
    }

    @Override
    public void deleteDevice(String sessionId, String serial, String deviceId, IOnDeleteLsn lsn) {
        if (asyncDel != null) {
            asyncDel.stop();
            asyncDel = null;
        }

        asyncDel = new AsyncDeleteDevice();
        asyncDel.start(sessionId, serial, deviceId, lsn);
    }

    @Override
    public void updateDevice(String sessionId, String storeId, String serial, String deviceId,
                             String deviceName, IOnUpdateDeviceLsn lsn) {
        // As with the resource list, stopping the old AsyncUpdateDevice only detaches its
        // listener; its rename may still reach the server.
        if (asyncUpdate != null) {
            asyncUpdate.stop();
            asyncUpdate = null;
        }

        asyncUpdate = new AsyncUpdateDevice();
        asyncUpdate.start(sessionId, storeId, serial, deviceId, deviceName, lsn);
    }

    @Override
    public void addDevice(String sessionId, AddDeviceReqObj addDeviceReqObj, final IOnAddLsn lsn) {
        // The request bean is passed both as its toParams() string and as the object itself,
        // together with the string "1234562".
        JSONObject requestJson =
                MyHttpRequestHelper.getRequestJson(addDeviceReqObj.toParams(), addDeviceReqObj,
                        "1234562");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.DEVICE_ADD,
                requestJson.toString(), new GenericHandler<AddDeviceResObj>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody,
                                          @NonNull AddDeviceResObj res) {

                        // A non-null ValidateResult is forwarded as Error with its errorCode and
                        // msg, and the method stops there.
                        IResponseValidatable.ValidateResult validateResult = res.validate();
                        if (validateResult != null) {
                            if (lsn != null) {
                                lsn.Error(validateResult.errorCode, validateResult.msg);
                                return;
                            }
                        }

                        // A valid response with no data still counts as success and is reported as
                        // Success(null); otherwise the whole AddDeviceResObj is passed.
                        if (res.getData() == null) {
                            if (lsn != null) {
                                lsn.Success(null);
                                return;
                            }
                        }

                        if (lsn != null) {
                            lsn.Success(res);
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseBody,
                                       Exception exception) {
                        if (lsn != null) {
                            // The HTTP status becomes the error code string; a 500 reply, for
                            // example, gives Error("500", ...) with a fixed message.
                            lsn.Error(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }

    @Override
    public void getDevicePic(String sessionId, String deviceMode, final IOnGetDevicePicLsn lsn) {
        // Only sessionId and deviceModel are set on the request before it is wrapped with the
        // string "486454".
        GetDevicePicReqObj addDeviceReqObj = new GetDevicePicReqObj();

        addDeviceReqObj.sessionId = sessionId;
        addDeviceReqObj.deviceModel = deviceMode;

        JSONObject requestJson = MyHttpRequestHelper.getRequestJson(
                addDeviceReqObj.toParams(), addDeviceReqObj, "486454");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.DEVICE_PIC,
                requestJson.toString(), new GenericHandler<GetDevicePicResObj>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody,
                                          @NonNull GetDevicePicResObj res) {

                        IResponseValidatable.ValidateResult validateResult = res.validate();
                        if (validateResult != null) {
                            if (lsn != null) {
                                lsn.Error(validateResult.errorCode, validateResult.msg);
                                return;
                            }
                        }

                        if (res.getData() == null) {
                            if (lsn != null) {
                                lsn.Success(null);
                                return;
                            }
                        }

                        // Unlike addDevice, success hands over res.getData() itself, the String
                        // that IOnGetDevicePicLsn expects, or null when the response has no data.
                        if (lsn != null) {
                            lsn.Success(res.getData());
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseBody,
                                       Exception exception) {
                        if (lsn != null) {
                            lsn.Error(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }

    @Override
    public void relationDevice(String sessionId, final RelationDeviceReqObj relationDeviceReqObj,
                               final IOnRelevanceDeviceLsn lsn) {
        // The reply's content is not used beyond validation; success echoes back the caller's own
        // RelationDeviceReqObj, which the anonymous handler can reach because the parameter is
        // final.
        JSONObject requestJson = MyHttpRequestHelper.getRequestJson(
                relationDeviceReqObj.toParams(), relationDeviceReqObj, "4896454");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.DEVICE_RELEVANCE,
                requestJson.toString(), new GenericHandler<BaseHttpBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody,
                                          @NonNull BaseHttpBean res) {

                        IResponseValidatable.ValidateResult validateResult = res.validate();
                        if (validateResult != null) {
                            if (lsn != null) {
                                lsn.Error(validateResult.errorCode, validateResult.msg);
                                return;
                            }
                        }

                        if (lsn != null) {
                            lsn.Success(relationDeviceReqObj);
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseBody,
                                       Exception exception) {
                        if (lsn != null) {
                            lsn.Error(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }

}
