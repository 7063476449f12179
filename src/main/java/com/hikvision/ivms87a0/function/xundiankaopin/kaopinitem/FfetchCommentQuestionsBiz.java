/*
 * Posts the comment-questions request and maps the outcome onto the BaseBiz callback. The request
 * is wrapped into JSON with the code "10055" and sent to the fetchCommentQuestions URL. A parsed
 * response whose validate() returns a result is reported as an error with that result's code and
 * message. A null result counts as success, and the whole response object is passed on. A
 * transport failure reports the HTTP status code as text.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class FfetchCommentQuestionsBiz extends BaseBiz{

    public FfetchCommentQuestionsBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    public void getEvaluationCommentRankStats(FetchCommentQuestionsReq fetchCommentQuestionsReq) {
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(fetchCommentQuestionsReq.toParams(), fetchCommentQuestionsReq, "10055");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchCommentQuestions, jsonObject.toString(), new GenericHandler<FetchCommentQuestionsRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, FetchCommentQuestionsRes o) {
                IResponseValidatable.ValidateResult result = o.validate();

                if (result != null) {
                    // Each use of the callback is null-checked, so an instance built with a null
                    // callback simply drops the outcome.
                    if (callBack != null) callBack.onError(result.errorCode, result.msg);
                } else {
                    if (callBack != null) callBack.onSuccess(o);
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception exception) {
                // The status code becomes the error code string, so 500 is reported as "500",
                // together with a fixed message saying the server request failed.
                if (callBack != null) callBack.onError(statusCode + "", "请求服务器失败");
            }
        });
    }

}
