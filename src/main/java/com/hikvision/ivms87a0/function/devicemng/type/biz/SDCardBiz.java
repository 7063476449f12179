/*
 * Wraps the full-day recording switch and the storage-status query for one device behind a single
 * CallBack. setSDStatus and getSDStatus post the current access token and the device serial to the
 * open API through AsyncHttpExecute, parse the JSON reply, and treat the string code "200" as
 * success. Any other code forwards the server's msg, a parse failure forwards a data-error text,
 * and a transport failure forwards a network-error text. getFormatStorage instead calls the
 * EZOpenSDK storage query on a fresh thread and hands over the list, or null on failure. The
 * callBack field is the only shared state: destory() clears it, and every delivery checks it
 * first, so late replies are dropped.
 */
package com.hikvision.ivms87a0.function.devicemng.type.biz;

import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.util.LogUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * sd卡业务类
 */
public class SDCardBiz {

    /**
     * Receiver of every result; it is set in the constructor and cleared by destory(), so it may
     * already be null when any reply arrives.
     */
    CallBack callBack;

    public SDCardBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    public void destory() {
        callBack = null;
    }

    /**
     * 设置SD卡状态
     *
     * @param deviceSerial
     * @param enable       智能设备全天录制状态
     */
    public void setSDStatus(String deviceSerial, final int enable) {
        // The token is fetched from the SDK when the call is made, not cached here, so a token
        // refreshed in the SDK is picked up by the next request.
        RequestParams params = new RequestParams();
        params.put("accessToken", EZOpenSDK.getInstance().getEZAccessToken().getAccessToken());
        params.put("deviceSerial", deviceSerial);
        // enable is sent exactly as given and is not range-checked here, so the caller must pass
        // the on/off value the server expects.
        params.put("enable", enable);

        String url = "https://open.ys7.com/api/lapp/device/fullday/record/switch/set";
        AsyncHttpExecute.getIns().execute(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Every transport failure, whatever its status code or body, is reported as the
                // same network-error text.
                if (callBack != null) {
                    callBack.setSDStatusError("网络错误");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // A null body ends the handler without calling either callback method, so the
                // caller receives no reply in that case.
                if (responseString != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseString);
                        if (jsonObject == null) {
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.setSDStatusError("返回数据错误");
                        }
                        return;
                    }
                    String code;
                    String msg;
                    // Both keys must be present; if msg is missing, the reply counts as malformed
                    // even when code alone would have been "200".
                    try {
                        code = jsonObject.getString("code");
                        msg = jsonObject.getString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.setSDStatusError("返回数据错误");
                        }
                        return;
                    }
                    // code is compared as a string, so {"code":"200","msg":"..."} reports success,
                    // while any other code value passes msg through as the error text.
                    if (code.equals("200")) {
                        if (callBack != null) {
                            callBack.setSDStatusSuccess(true);
                        }
                    } else {
                        if (callBack != null) {
                            callBack.setSDStatusError(msg);
                        }
                    }
                }

            }
        });
    }

    /**
     * Reads the full-day recording switch for deviceSerial with the same request and error
     * handling as setSDStatus, but on success it reports the data.enable value through
     * getSDStatus.
     */
    public void getSDStatus(String deviceSerial) {
        RequestParams params = new RequestParams();
        params.put("accessToken", EZOpenSDK.getInstance().getEZAccessToken().getAccessToken());
        params.put("deviceSerial", deviceSerial);
        String url = "https://open.ys7.com/api/lapp/device/fullday/record/switch/status";
        AsyncHttpExecute.getIns().execute(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (callBack != null) {
                    callBack.getSDStatusError("网络错误");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (responseString != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseString);
                        if (jsonObject == null) {
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.getSDStatusError("返回数据错误");
                        }
                        return;
                    }
                    String code;
                    String msg;
                    try {
                        code = jsonObject.getString("code");
                        msg = jsonObject.getString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.getSDStatusError("返回数据错误");
                        }
                        return;
                    }
                    if (code.equals("200")) {
                        // enable defaults to 0, so a "200" reply that lacks data or data.enable is
                        // still delivered as status 0 rather than as an error.
                        int enable = 0;
                        if (callBack != null) {
                            try {
                                enable = jsonObject.getJSONObject("data").getInt("enable");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            callBack.getSDStatus(enable);//智能设备全天录制状态
                        }
                    } else {
                        if (callBack != null) {
                            callBack.getSDStatusError(msg);
                        }
                    }
                }

            }
        });
    }

    /**
     * 获取萤石云sd卡状态
     *
     * @param deviceSerial
     */
    public void getFormatStorage(final EZOpenSDK ezOpenSDK, final String deviceSerial) {
        // The synchronous SDK query runs on its own thread, so the callback is invoked on that
        // background thread and not on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With a null ezOpenSDK, the thread ends without calling back at all.
                    if (ezOpenSDK != null) {
                        List<EZStorageStatus> list = ezOpenSDK.getStorageStatus(deviceSerial);
                        // Copying the field into a local keeps a concurrent destory() from nulling
                        // it between the null check and the call.
                        CallBack cb = callBack;
                        if (cb != null) {
                            cb.getFormatStorage(list);//sd卡状态
                        }
                    }

                } catch (BaseException e) {
                    CallBack cb = callBack;
                    if (cb != null) {
                        // null signals failure here, so implementations must tell it apart from an
                        // empty list.
                        cb.getFormatStorage(null);//失败
                    }
                    ErrorInfo errorInfo = e.getObject();
                    LogUtils.debug("getFormatStorage:" + errorInfo.toString());
                    e.printStackTrace();
                }


            }
        }).start();
    }

    /**
     * Implemented by the owner of this object; each request reports through at most one of these
     * methods, and none when the reply body is null or the SDK instance is absent.
     */
    public interface CallBack {

        /**
         * 获取格式化状态
         *
         * @param list
         */
        void getFormatStorage(List<EZStorageStatus> list);

        /**
         * 设置SD状态成功
         *
         * @param status
         */
        void setSDStatusSuccess(boolean status);

        /**
         * 设置SD失败
         */
        void setSDStatusError(String msg);

        /**
         * 获取SD状态成功
         *
         * @param status
         */
        void getSDStatus(int status);

        /**
         * 获取SD状态失败
         */
        void getSDStatusError(String msg);

    }
}
