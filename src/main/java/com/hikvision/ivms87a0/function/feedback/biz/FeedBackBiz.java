/*
 * Sends one feedback entry to the server and turns the outcome into a single listener call. The
 * fields go into a FeedBackParams, which MyHttpRequestHelper wraps into the request JSON posted to
 * the feedback URL. The parsed reply is checked with validate(), where null means success and
 * anything else becomes a failure carrying the server's code, message and raw reply. Transport
 * errors map to the fixed code 0002.
 */
package com.hikvision.ivms87a0.function.feedback.biz;

import com.hikvision.ivms87a0.function.feedback.bean.FeedBackParams;
import com.hikvision.ivms87a0.function.feedback.bean.FeedBackRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 包名：     com.hikvision.ivms87a0.function.feedback.biz
 * 类描述：   提交反馈的BIZ
 */
public class FeedBackBiz implements IFeedBackBiz{
    @Override
    public void commitFeedback(String sessionId, String title, String partnerId, String content, final IOnFeedbackCommitLsn iOnFeedbackCommitLsn) {
        FeedBackParams params = new FeedBackParams();
        params.setSessionId(sessionId);
        params.setContent(content);
        params.setPartnerId(partnerId);
        params.setTitle(title);
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(params.toParams(),params, "10050");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.FEED_BACK, jsonObject.toString(), new GenericHandler<FeedBackRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawResponse, FeedBackRes originalResponse) {
                // A reply arrived, but the server may still report an error in it, so success is
                // decided only by this check.
                IResponseValidatable.ValidateResult validateResult = originalResponse.validate();
                if(validateResult!=null){
                    iOnFeedbackCommitLsn.onFail(new BaseFailObj(validateResult.errorCode,validateResult.msg,rawResponse));
                }else{
                    iOnFeedbackCommitLsn.onSuccess();
                }
            }

            @Override
            public void onFail( int statusCode, Header[] headers , String rawResponse, Exception error) {
                // Network failure or timeout leaves no reply to parse, so the exception text
                // serves as the detail.
                iOnFeedbackCommitLsn.onFail(new BaseFailObj("0002", "无网络或请求超时", error.toString()));
            }
        });

    }
}
