/*
 * Posts a resource status check built from a CheckResourceStatuReq and reports to the callBack
 * field inherited from BaseBiz, which the constructor fills. The callback is looked up when the
 * reply arrives, so a callBack that is null at that moment drops the result.
 */
package com.hikvision.ivms87a0.function.msgcenter.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.msgcenter.bean.CheckResourceStatuReq;
import com.hikvision.ivms87a0.function.msgcenter.bean.CheckResourceStatuRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Asks whether the camera channel of an alarm picture is online (checkResourceStatu). The reply
 * goes to the CallBack; a null callBack drops it.
 */
public class CheckResourceStatuBiz extends BaseBiz {

    public CheckResourceStatuBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    public void checkResourceStatu(CheckResourceStatuReq req) {
        // The request is wrapped by MyHttpRequestHelper with its toParams map and the request code
        // "10035" before being posted as a JSON string.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(req.toParams(), req, "10035");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.checkResourceStatu, jsonObject.toString(),
                new GenericHandler<CheckResourceStatuRes>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString, CheckResourceStatuRes res) {
                        // validate runs before the null check, so a reply is validated even when
                        // nobody will receive it.
                        IResponseValidatable.ValidateResult result = res.validate();
                        if (callBack == null) {
                            return;
                        }
                        if (result != null) {
                            callBack.onError(result.errorCode, result.msg);
                        } else {
                            callBack.onSuccess(res);
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                        if (callBack != null) {
                            // Here the HTTP status code, not a fixed code, becomes the error code:
                            // a 404 reply gives "404", and the message is the fixed server failure
                            // text.
                            callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }
}
