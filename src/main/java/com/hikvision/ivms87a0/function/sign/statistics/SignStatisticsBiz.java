/*
 * Sends the two sign-in statistics queries to the server: the group list, and the signed or
 * unsigned list for a group. Each method builds a JSON body from its request bean with
 * MyHttpRequestHelper and posts it to its endpoint, and a GenericHandler validates the parsed
 * reply. Results go to the callBack set in the constructor: onSuccess with the response object, or
 * onError with a code and message for validation or transport failures.
 */
package com.hikvision.ivms87a0.function.sign.statistics;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupFetchDataReqObj;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupFetchDataResObj;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupListReqObj;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupListResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * @desc: 签到统计业务层
 */

public class SignStatisticsBiz extends BaseBiz {

     /**
      * Both queries report through this one callback, so the receiver tells them apart by the
      * response type. A null callback makes both queries drop their results.
      */
     public SignStatisticsBiz(CallBack callBack){
        this.callBack = callBack;
    }

    /**
     * 签到分组列表
     * @param obj
     */
    public void signGroupList(final SignGroupListReqObj obj) {
        // The bean's parameters, the bean itself and a fixed code string make up the request JSON.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(
                obj.toParams(), obj,
                "10694");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.checkGroupList, jsonObject.toString(),
                new GenericHandler<SignGroupListResObj>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString,
                                          SignGroupListResObj resObj) {
                        // validate returning null is the only path to onSuccess. A non-null result
                        // carries the errorCode and msg passed to onError.
                        IResponseValidatable.ValidateResult result = resObj.validate();
                        if (result != null) {
                            if (callBack != null) {
                                callBack.onError(result.errorCode, result.msg);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onSuccess(resObj);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseString,
                                        Exception error) {
                        // Transport failure: the status code becomes a string such as "404", and
                        // the message is fixed.
                        if (callBack != null) {
                            callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }


    /**
     * 获取签到单或者未签到单
     * @param obj
     */
    public void fetchData(final SignGroupFetchDataReqObj obj) {
        // Uses the same code string as signGroupList, but posts to the group data endpoint.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(
                obj.toParams(), obj,
                "10694");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.groupFetchData, jsonObject.toString(),
                new GenericHandler<SignGroupFetchDataResObj>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString,
                                          SignGroupFetchDataResObj resObj) {
                        // The response is passed on whole; this method does not split it into
                        // signed and unsigned lists.
                        IResponseValidatable.ValidateResult result = resObj.validate();
                        if (result != null) {
                            if (callBack != null) {
                                callBack.onError(result.errorCode, result.msg);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onSuccess(resObj);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseString,
                                       Exception error) {
                        if (callBack != null) {
                            callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }
}
