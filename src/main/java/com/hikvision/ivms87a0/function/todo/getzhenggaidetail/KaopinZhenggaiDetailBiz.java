/*
 * Posts a detail request to the server and reports the parsed response to the callback inherited
 * from BaseBiz, as a success when it validates and as an error otherwise.
 */
package com.hikvision.ivms87a0.function.todo.getzhenggaidetail;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class KaopinZhenggaiDetailBiz extends BaseBiz {

    public KaopinZhenggaiDetailBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    /** 请求可则抽考评详情*/
    public void commentRate(RandomImproveDetailReq req) {
        // The request body is built from the request's parameters, the request itself and a fixed
        // code string.
        JSONObject json = MyHttpRequestHelper.getRequestJson(req.toParams(), req,"13650");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_ABARTUNG_DETAIL, json.toString(), new GenericHandler<RandomImproveDetailRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, RandomImproveDetailRes crewEvaluationEditTabRes) {
                // validate returns null for a usable response; a non-null result carries the error
                // code and message passed on below.
                IResponseValidatable.ValidateResult rst = crewEvaluationEditTabRes.validate();
                if (rst != null) {
                    if (callBack != null) {
                        callBack.onError(rst.errorCode, rst.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(crewEvaluationEditTabRes);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception error) {
                if (callBack != null) {
                    // Network or HTTP failures report the status code as text together with a
                    // fixed message.
                    callBack.onError(statusCode + "", "请求服务器失败");
                }
            }
        });
    }

}
