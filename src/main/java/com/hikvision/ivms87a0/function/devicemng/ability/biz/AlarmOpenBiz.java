/*
 * Sends the alarm on/off request for a resource and reports the outcome through CallBack. The
 * request bean is wrapped in the common request JSON tagged "10321" and posted asynchronously. A
 * reply that fails validation, or a failed request, goes to onError; a valid reply goes to
 * onSuccess.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.AlarmOpenReqObj;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.AlarmOpenResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 设置告警开关
 */

public class AlarmOpenBiz extends BaseBiz {

    /**
     * May be null; every report below checks it first.
     */
    private CallBack callBack;

    /**
     * 构造函数
     * @param callBack 回调函数
     */
    public AlarmOpenBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置告警开关
     * @param alarmOpen  请求
     */
    public void setAlarmOpen(AlarmOpenReqObj alarmOpen) {
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(alarmOpen.toParams(), alarmOpen, "10321");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.updateAlarmStatus, jsonObject.toString(), new GenericHandler<AlarmOpenResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, AlarmOpenResObj alarmOpenResObj) {
                // validate returns null for an acceptable reply. A non-null result passes its
                // errorCode and msg on to onError.
                IResponseValidatable.ValidateResult result = alarmOpenResObj.validate();
                if (result != null) {
                    if (callBack != null)
                        callBack.onError(result.errorCode, result.msg);
                } else {
                    if (callBack != null)
                        callBack.onSuccess(alarmOpenResObj);
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                // The HTTP status becomes the error code string, for example 500 becomes "500",
                // together with a fixed message saying the server request failed.
                if (callBack != null)
                    callBack.onError(statusCode + "", "请求服务器失败");
            }
        });
    }


}
