/*
 * Sends one POST to the fetchCheckSettingAuth URL, built from a SignGroupListReqObj and a request
 * code, and hands the parsed FetchAuthResObj to the CallBack given at construction. Only a
 * response that passes validation reaches onSuccess; validation errors and transport failures both
 * go to onError.
 */
package com.hikvision.ivms87a0.function.sign;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupListReqObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class SignHomeBiz extends BaseBiz{

    /**
     * callBack is inherited from BaseBiz and may be null; every response path checks it before
     * use.
     */
    public SignHomeBiz(CallBack callBack) {
        this.callBack = callBack;
    }
    //请求我学工作人员是否有签到签到统计权限
    public void fetchCheckSettingAuth() {
        SignGroupListReqObj reqObj = new SignGroupListReqObj();
        // The request object's params and the code string are passed unchanged to the shared JSON
        // request builder.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(reqObj.toParams(),reqObj,"10694");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchCheckSettingAuth, jsonObject.toString(),
                new GenericHandler<FetchAuthResObj>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseString, FetchAuthResObj responseObj) {
                        // validate returns null for a valid response; a non-null result carries
                        // the errorCode and msg that are passed on to onError.
                        IResponseValidatable.ValidateResult vr = responseObj.validate();
                        if (null != vr) {
                            if (callBack != null) {
                                callBack.onError(vr.errorCode, vr.msg);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onSuccess(responseObj);
                            }
                        }
                    }
                    @Override
                    public void onFail(int statusCode, Header[] headers,
                                       String responseString,
                                       Exception error) {
                        if (callBack != null) {
                            // The HTTP status becomes the error code string, paired with a fixed
                            // failure message.
                            callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }
}
