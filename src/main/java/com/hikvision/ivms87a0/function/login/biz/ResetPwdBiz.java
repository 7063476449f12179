/*
 * Runs the forgotten-password flow: one request asks the server for a verification code, the other
 * resets the password. Both build the body with MyHttpRequestHelper.getRequestJson from the
 * request object and the same code "10551", then post it asynchronously. Both report to the
 * CallBack that the constructor stores in the inherited callBack field. A response passes only
 * when its validate() returns null; otherwise its errorCode and msg go to onError.
 */
package com.hikvision.ivms87a0.function.login.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.login.bean.MobileVerifyCodeReqObj;
import com.hikvision.ivms87a0.function.login.bean.MobileVerifyCodeResObj;
import com.hikvision.ivms87a0.function.login.bean.ResetForgetPasswordReqObj;
import com.hikvision.ivms87a0.function.login.bean.ResetForgetPasswordResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 找回密码逻辑类
 *
 */
public class ResetPwdBiz extends BaseBiz {

    /**
     * The CallBack may be null. Every use checks it, so results are then dropped.
     */
    public ResetPwdBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 获取验证码
     *
     * @param obj 获取验证码请求类
     */
    public void postVerifyCode(MobileVerifyCodeReqObj obj) {
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(obj.toParams(), obj,
                "10551");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.postVerifyCode, jsonObject.toString(),
                new GenericHandler<MobileVerifyCodeResObj>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString, MobileVerifyCodeResObj res) {
                        // The server's own msg is forwarded here, not replaced by a fixed text.
                        IResponseValidatable.ValidateResult result = res.validate();
                        // 如果返回数据不正常，则回调错误信息
                        if (result != null) {
                            if (callBack != null)
                                callBack.onError(result.errorCode, result.msg);
                            return;
                        }
                        if (callBack != null)
                            callBack.onSuccess(res);

                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                        // The HTTP status code is sent as a string error code, so 404 becomes
                        // "404", along with a fixed message.
                        if (callBack != null)
                            callBack.onError(statusCode + "", "请求服务器失败");
                    }
                });
    }

    /**
     * 重置密码
     *
     * @param obj 请求类
     */
    public void resetForgetPassword(ResetForgetPasswordReqObj obj) {
        // Same pattern as postVerifyCode, but with the resetForgetPassword URL and a
        // ResetForgetPasswordResObj response.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(obj.toParams(), obj,
                "10551");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.resetForgetPassword, jsonObject.toString(),
                new GenericHandler<ResetForgetPasswordResObj>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString, ResetForgetPasswordResObj res) {
                        IResponseValidatable.ValidateResult result = res.validate();
                        // 如果返回数据不正常，则回调错误信息
                        if (result != null) {
                            if (callBack != null)
                                callBack.onError(result.errorCode, result.msg);
                            return;
                        }
                        if (callBack != null)
                            callBack.onSuccess(res);

                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                        // As in postVerifyCode, a transport failure reports only the status code
                        // and a fixed text, never the exception or response body.
                        if (callBack != null)
                            callBack.onError(statusCode + "", "请求服务器失败");
                    }
                });
    }
}
