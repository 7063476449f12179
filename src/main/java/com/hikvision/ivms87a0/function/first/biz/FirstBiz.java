/*
 * Sends three home-screen queries to the server as asynchronous HTTP POSTs and reports each
 * outcome through the callBack given to the constructor. Each public method turns its request bean
 * into parameters with toParams(), wraps them with MyHttpRequestHelper.getRequestJson together
 * with a code string, and posts the JSON text to its own MyHttpURL endpoint. The reply arrives
 * typed in a GenericHandler. validate() then decides whether the reply goes to callBack.onSuccess
 * or callBack.onError, and transport failures go to onError with the HTTP status as text. All
 * three methods share callBack, so one listener receives the results of every request.
 */
package com.hikvision.ivms87a0.function.first.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.first.bean.FetchQuestionOverviewReq;
import com.hikvision.ivms87a0.function.first.bean.FetchQuestionOverviewRes;
import com.hikvision.ivms87a0.function.first.bean.QueryHomeOverviewReq;
import com.hikvision.ivms87a0.function.first.bean.QueryHomeOverviewRes;
import com.hikvision.ivms87a0.function.first.bean.StoreResourcePageReq;
import com.hikvision.ivms87a0.function.first.bean.StoreResourcePageRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * <p>首页业务</p>
 */
public class FirstBiz extends BaseBiz {

    /**
     * callBack may be null. Every handler below checks it before use, so a null listener drops all
     * results without error.
     */
    public FirstBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * <p>查询资源分页数据</p>
     */
    public void storeResourcePage(StoreResourcePageReq requestData) {

        // The bean is passed both as its parameter map and as itself. The third argument differs
        // per request: "16741" here, "16999" for the two overview queries.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(requestData.toParams(), requestData, "16741");

        // The call returns at once and the handler runs later, so the caller learns the outcome
        // only through callBack.
        AsyncHttpExecute.executeHttpPost(MyHttpURL.storeResourcePage, jsonObject.toString(),
                new GenericHandler<StoreResourcePageRes>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String serverAction, StoreResourcePageRes ret) {
                        // validate() returns null for a usable reply. Otherwise it returns a
                        // ValidateResult whose errorCode and msg are passed on unchanged.
                        IResponseValidatable.ValidateResult rs = ret.validate();
                        if (rs != null) {
                            if (callBack != null) {
                                callBack.onError(rs.errorCode, rs.msg);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onSuccess(ret);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String serverAction, Exception exception) {
                        if (callBack != null) {
                            // statusCode + "" turns the int into the string error code that
                            // onError takes, so 500 becomes "500" and is paired with a fixed
                            // failure message. The exception is not forwarded.
                            callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }

    /**
     * <p>获取问题概览</p>
     */
    public void fetchQuestionOverview(FetchQuestionOverviewReq requestData) {

        // This uses the same code string as queryHomeOverview, so the two requests differ only in
        // endpoint, bean and response type.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(requestData.toParams(), requestData, "16999");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchQuestionOverview, jsonObject.toString(),
                new GenericHandler<FetchQuestionOverviewRes>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String serverAction, FetchQuestionOverviewRes ret) {
                        IResponseValidatable.ValidateResult rs = ret.validate();
                        if (rs != null) {
                            if (callBack != null) {
                                callBack.onError(rs.errorCode, rs.msg);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onSuccess(ret);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String serverAction, Exception exception) {
                        if (callBack != null) {
                            callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }

    /**
     * <p>查询首页概览信息</p>
     */
    public void queryHomeOverview(QueryHomeOverviewReq requestData) {

        // This code string matches fetchQuestionOverview, so the server endpoint is what tells the
        // two requests apart.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(requestData.toParams(), requestData, "16999");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.queryHomeOverview, jsonObject.toString(),
                new GenericHandler<QueryHomeOverviewRes>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String serverAction, QueryHomeOverviewRes ret) {
                        IResponseValidatable.ValidateResult rs = ret.validate();
                        if (rs != null) {
                            if (callBack != null) {
                                callBack.onError(rs.errorCode, rs.msg);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onSuccess(ret);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String serverAction, Exception exception) {
                        if (callBack != null) {
                            callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }

}
