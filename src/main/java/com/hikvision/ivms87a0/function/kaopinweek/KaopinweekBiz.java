/*
 * Sends three weekly report queries to the server and hands each outcome to the one CallBack given
 * at construction. Each query method builds a JSON body from the request, posts it asynchronously
 * to its own URL, and receives a parsed, typed response in a GenericHandler. A parsed reply is
 * checked with validate(): a non-null result goes to onError, and a null one passes the whole
 * response to onSuccess. A transport failure also ends in onError, with the HTTP status as the
 * code. The callBack field is checked for null before every use, so a null callback drops results
 * without error.
 */
package com.hikvision.ivms87a0.function.kaopinweek;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyQuestionReportReq;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyQuestionReportRes;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyRecentReportReq;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyRecentReportRes;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyReportReq;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyReportRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class KaopinweekBiz extends BaseBiz {
    /**
     * 构造方法
     */
    public KaopinweekBiz(CallBack callBack) {
        // Sets the callBack field inherited from BaseBiz. All three queries on this instance
        // report to this one callback, so one instance serves one listener.
        this.callBack = callBack;
    }

    /**
     * 考评监督周总结
     * @param fetchCommentWeekReq
     */
    public void queryWeeklyReport(QueryWeeklyReportReq fetchCommentWeekReq) {
        // The body combines the request's params with the request object itself. The same code
        // "10051" is passed for all three queries; only the URL and the response type differ.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(fetchCommentWeekReq.toParams(), fetchCommentWeekReq, "10051");
        // Returns at once, and the outcome arrives later through the handler. The handler's type
        // argument is the class that onSuccess receives as res.
        AsyncHttpExecute.executeHttpPost(MyHttpURL.queryWeeklyReport, jsonObject.toString(), new GenericHandler<QueryWeeklyReportRes>() {
            // Runs when the server replied and the body was parsed into res. A rejected request
            // can still arrive here, so validate() decides which callback fires.
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, QueryWeeklyReportRes res) {
                // A null result means the response passed its checks. Any non-null result carries
                // the server's error code and message.
                IResponseValidatable.ValidateResult validateResult = res.validate();
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (callBack != null) {
                        // Passes the response as Object, so the receiver must cast it back to
                        // QueryWeeklyReportRes.
                        callBack.onSuccess(res);
                    }
                }
            }

            // Covers the case where no usable reply was received. The response body and the
            // exception are discarded.
            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                if (callBack != null) {
                    // The status is turned into a string to fit the String code parameter; for
                    // example, 500 becomes "500". The message text is fixed.
                    callBack.onError(statusCode + "", "请求服务器失败");
                }
            }
        });
    }

    /**
     * 近期考评监督周总结
     * @param fetchCommentWeekReq
     */
    public void queryWeeklyRecentReport(QueryWeeklyRecentReportReq fetchCommentWeekReq) {
        // The same body building as the weekly report, with the recent-report request.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(fetchCommentWeekReq.toParams(), fetchCommentWeekReq, "10051");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.queryWeeklyRecentReport, jsonObject.toString(), new GenericHandler<QueryWeeklyRecentReportRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, QueryWeeklyRecentReportRes res) {
                // The same null-means-valid rule as the other two queries.
                IResponseValidatable.ValidateResult validateResult = res.validate();
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(res);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                if (callBack != null) {
                    callBack.onError(statusCode + "", "请求服务器失败");
                }
            }
        });
    }

    /**
     * 问题周总结
     * @param fetchCommentWeekReq
     */
    public void queryWeeklyQuestionReport(QueryWeeklyQuestionReportReq fetchCommentWeekReq) {
        // The same body building and code, with the question-report request.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(fetchCommentWeekReq.toParams(), fetchCommentWeekReq, "10051");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.queryWeeklyQuestionReport, jsonObject.toString(), new GenericHandler<QueryWeeklyQuestionReportRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, QueryWeeklyQuestionReportRes res) {
                IResponseValidatable.ValidateResult validateResult = res.validate();
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(res);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                // The same failure mapping as the other two queries: the status becomes the code,
                // and the message is fixed.
                if (callBack != null) {
                    callBack.onError(statusCode + "", "请求服务器失败");
                }
            }
        });
    }
}
