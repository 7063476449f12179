/*
 * Fetches two crowd statistics: hourly face counts and counts by remaining time. Both methods
 * follow the same path: serialize the request with code "19999", post it asynchronously to its own
 * MyHttpURL endpoint, validate the parsed response, and report to the callBack from BaseBiz. The
 * two calls are independent and may be made in any order. Both report to that one callBack, so
 * results can be told apart only by their response type.
 */
package com.hikvision.ivms87a0.function.customercrowd.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchHourCountReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchHourCountRes;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchRemainTimeCountReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchRemainTimeCountRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 人群统计
 * 小时   获取所有人脸数据 修改类型为当前小时人脸数据
 */
public class FetchFaceDataBiz extends BaseBiz {

    public FetchFaceDataBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 获取所有人脸数据 修改类型为当前小时人脸数据
     */
    public void fetchHourCount(FetchHourCountReq fetchHourCountReq) {
        // Request code "19999" is also used by fetchRemainTimeCount and CrowdOtherBiz; only the
        // URL and the response type differ.
        JSONObject requestJson = MyHttpRequestHelper.getRequestJson(fetchHourCountReq.toParams(), fetchHourCountReq, "19999");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchHourCount, requestJson.toString(), new GenericHandler<FetchHourCountRes>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, FetchHourCountRes res) {
                // A validation failure sends the server's code and message to onError and returns,
                // so onSuccess never sees a rejected response.
                IResponseValidatable.ValidateResult vResult = res.validate();
                if (vResult != null) {
                    if (callBack != null) {
                        callBack.onError(vResult.errorCode, vResult.msg);
                    }
                    return;
                }
                if (callBack != null) {
                    callBack.onSuccess(res);
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseBody, Exception e) {
                if (callBack != null) {
                    // On an HTTP or network failure, the status code becomes the error code
                    // string; for example, 500 gives "500".
                    callBack.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });

    }

    /**
     * 获取所有人脸数据  修改类型为当前等待时长人脸数据
     * */
    public void fetchRemainTimeCount(FetchRemainTimeCountReq fetchRemainTimeCountReq) {
        // Same flow as fetchHourCount, but posted to MyHttpURL.fetchRemainTimeCount and parsed as
        // FetchRemainTimeCountRes.
        JSONObject requestJson = MyHttpRequestHelper.getRequestJson(fetchRemainTimeCountReq.toParams(), fetchRemainTimeCountReq, "19999");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchRemainTimeCount, requestJson.toString(), new GenericHandler<FetchRemainTimeCountRes>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, FetchRemainTimeCountRes res) {
                // A non-null result means rejection; it goes to onError and the method returns
                // early.
                IResponseValidatable.ValidateResult vResult = res.validate();
                if (vResult != null) {
                    if (callBack != null) {
                        callBack.onError(vResult.errorCode, vResult.msg);
                    }
                    return;
                }
                if (callBack != null) {
                    callBack.onSuccess(res);
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseBody, Exception e) {
                if (callBack != null) {
                    // Transport failures carry only the status code and a fixed message; the
                    // exception is dropped.
                    callBack.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });

    }
}
