/*
 * Sends attendance sign-in and time-sync requests to the server asynchronously and reports each
 * outcome through the CallBack given at construction. Both methods turn the request object into
 * parameters and wrap them in a request JSON tagged with a fixed interface code. sighIn then posts
 * only the nested "jsonParams" object together with the request's file map, while timeSync posts
 * the whole JSON as a string. Each response handler validates the parsed response: a non-null
 * validation result goes to onError with its code and message, otherwise the response object goes
 * to onSuccess. Transport failures go to onError with the HTTP status as text, and every callback
 * is skipped when no CallBack is set.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.workattendance.bean.SighInReqObj;
import com.hikvision.ivms87a0.function.sign.workattendance.bean.SighInResObj;
import com.hikvision.ivms87a0.function.sign.workattendance.bean.TimeSyncReqObj;
import com.hikvision.ivms87a0.function.sign.workattendance.bean.TimeSyncResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 考勤签到
 *
 */

public class SighInBiz extends BaseBiz{

    public SighInBiz(CallBack callBack) {
        // Stores the listener in the callBack field inherited from BaseBiz; it may be null, and
        // every handler below checks for that before calling it.
        this.callBack = callBack;
    }

    /**
     * 考勤签到
     */
    public void sighIn(SighInReqObj requestObj) {
        String params = requestObj.toParams();
        JSONObject requestJson = MyHttpRequestHelper.getRequestJson(params, requestObj, "10651");
        // Only the "jsonParams" sub-object is sent; optJSONObject yields null if that key is
        // missing or is not an object.
        JSONObject object=requestJson.optJSONObject("jsonParams");

        // The request's stringFileHashMap is passed alongside the params object, so sign-in data
        // and its files go out in one request.
        AsyncHttpExecute.postFiles(MyHttpURL.signin, object, requestObj.stringFileHashMap, new GenericHandler<SighInResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, SighInResObj responseObj) {
                IResponseValidatable.ValidateResult validateResult = responseObj.validate();
                // validate() returns null for a successful response, so a non-null result means
                // the server reported an error.
                if (null != validateResult) {  // 接口调用异常
                    if (null != callBack) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else { // 接口调用成功
                    if (null != callBack) {
                        callBack.onSuccess(responseObj);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                if (null != callBack) {
                    // The HTTP status is turned into the error code string, for example 500
                    // becomes "500", paired with a fixed message.
                    callBack.onError(statusCode+"","请求服务器失败");
                }
            }
        });
    }

    /**
     * 时间同步接口
     */
    public void timeSync(TimeSyncReqObj requestObj) {
        String params = requestObj.toParams();
        JSONObject requestJson = MyHttpRequestHelper.getRequestJson(params, requestObj, "10961");
        // Unlike sighIn, the whole request JSON is serialized and posted here, with no file map.
        AsyncHttpExecute.executeHttpPost(MyHttpURL.timeSync, requestJson.toString(), new GenericHandler<TimeSyncResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, TimeSyncResObj responseObj) {
                IResponseValidatable.ValidateResult validateResult = responseObj.validate();
                if (null != validateResult) {  // 接口调用异常
                    if (null != callBack) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else { // 接口调用成功
                    if (null != callBack) {
                        callBack.onSuccess(responseObj);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                if (null != callBack) {
                    callBack.onError(statusCode+"","请求服务器失败");
                }
            }
        });
    }
}
