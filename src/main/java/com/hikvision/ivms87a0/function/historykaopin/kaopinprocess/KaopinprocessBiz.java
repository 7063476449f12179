/*
 * Sends the request for a record's process history and reports the outcome to the callback given
 * at construction. MyHttpRequestHelper turns the request object into a JSON body, which is posted
 * asynchronously to MyHttpURL.findImproveTaskProcess, and the reply is parsed into
 * KaopinprocessRes.
 */
package com.hikvision.ivms87a0.function.historykaopin.kaopinprocess;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class KaopinprocessBiz extends BaseBiz {
    public KaopinprocessBiz(CallBack callBack) {
        this.callBack = callBack;
    }


    public void getCommentMessageReocrd(final KaopinprocessReq kaopinprocessReq) {
        JSONObject mobileImproveTaskReqBean = MyHttpRequestHelper.getRequestJson(kaopinprocessReq.toParams(), kaopinprocessReq, "19050");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.findImproveTaskProcess, mobileImproveTaskReqBean.toString(), new GenericHandler<KaopinprocessRes>() {
            @Override
            public void onSuccess(int i, Header[] headers, String s, KaopinprocessRes res) {

                // A non-null validation result means the server reported an error, and its code
                // and message go to onError. Only a null result counts as success.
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
            public void onFail(int i, Header[] headers, String s, Exception e) {
                if (callBack != null) {
                    // Transport failures pass the status code as a string together with a fixed
                    // message, so the caller never sees the exception.
                    callBack.onError(i + "", "请求服务器失败");
                }
            }
        });
    }
}
