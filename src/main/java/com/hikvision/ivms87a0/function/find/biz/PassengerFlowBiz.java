/*
 * Builds two passenger-flow queries, a weekly analysis and a ranking, and posts each one as a JSON
 * string to its own URL without waiting for the reply. The callback given to the constructor, kept
 * in callBack, is the only way results leave: a reply that validates goes to onSuccess, a reply
 * whose validate() returns a result goes to onError with that result's code and message, and a
 * failed request goes to onError with the HTTP status as text.
 */
package com.hikvision.ivms87a0.function.find.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.find.bean.PassengerFlowRankReqObj;
import com.hikvision.ivms87a0.function.find.bean.PassengerFlowRankResObj;
import com.hikvision.ivms87a0.function.find.bean.WeekAnalysisReqObj;
import com.hikvision.ivms87a0.function.find.bean.WeekAnalysisResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 客流相关业务类
 */
public class PassengerFlowBiz extends BaseBiz {
    /**
     * A null callback is accepted; every response path checks callBack for null and otherwise
     * drops the outcome silently.
     */
    public PassengerFlowBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 周客流量分析
     */
    public void getWeekAnalysis(final WeekAnalysisReqObj weekAnalysisReqObj) {
        // The request object supplies both its parameter map and itself to the helper, together
        // with the string "10051", and the resulting JSON text becomes the POST body.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(
                weekAnalysisReqObj.toParams(), weekAnalysisReqObj, "10051");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.weekAnalysis, jsonObject.toString(),
                new GenericHandler<WeekAnalysisResObj>() {
                    public void onSuccess(int statusCode, Header[] headers, String responseBody, WeekAnalysisResObj res) {
                        // validate() returns a non-null result to report a problem and null when
                        // the reply is usable, so null here is the success case.
                        IResponseValidatable.ValidateResult result = res.validate();
                        if (result != null) {
                            if (null != callBack)
                                callBack.onError(result.errorCode, result.msg);
                        } else {
                            if (null != callBack) {
                                callBack.onSuccess(res);
                            }
                        }
                    }

                    public void onFail(int statusCode, Header[] headers, String responseBody, Exception error) {
                        if (null != callBack) {
                            // The numeric status is turned into a string code, so a status of 500
                            // reaches onError as "500" with a fixed failure message; the exception
                            // itself is not passed on.
                            callBack.onError(statusCode+"", "请求服务器失败");
                        }
                    }
                });
    }


    /**
     * 客流排名
     */
    public void getPassengerFlowRank(final PassengerFlowRankReqObj passengerFlowRankReqObj) {
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(
                passengerFlowRankReqObj.toParams(), passengerFlowRankReqObj, "10051");

        // Same flow as getWeekAnalysis, differing only in the URL and in the response type the
        // handler parses into.
        AsyncHttpExecute.executeHttpPost(MyHttpURL.passengerRank, jsonObject.toString(),
                new GenericHandler<PassengerFlowRankResObj>() {
                    public void onSuccess(int statusCode, Header[] headers, String responseBody, PassengerFlowRankResObj res) {
                        IResponseValidatable.ValidateResult result = res.validate();


                        if (result != null) {
                            if (null != callBack)
                                callBack.onError(result.errorCode, result.msg);
                        } else {
                            if (null != callBack) {
                                callBack.onSuccess(res);
                            }
                        }
                    }

                    public void onFail(int statusCode, Header[] headers, String responseBody, Exception error) {
                        if (null != callBack) {
                            callBack.onError(statusCode+"", "请求服务器失败");
                        }
                    }
                });
    }
}
