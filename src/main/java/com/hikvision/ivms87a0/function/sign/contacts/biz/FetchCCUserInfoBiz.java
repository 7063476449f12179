/*
 * Sends request type 10364 as a JSON POST and passes the outcome to the callBack field that the
 * constructor stores. MyHttpRequestHelper builds the request JSON from the request object's
 * params. The async handler then turns each result into at most one callback call. A parsed
 * response that fails validate() becomes onError with its code and message, and a response that
 * passes becomes onSuccess. A transport failure becomes onError with the HTTP status. When
 * callBack is null, the result is dropped without notice.
 */
package com.hikvision.ivms87a0.function.sign.contacts.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsReqObj;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class FetchCCUserInfoBiz extends BaseBiz {


    public FetchCCUserInfoBiz(CallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * 	10364    获取抄送人信息
     *
     * @param requestParams 请求参数
     */
    public void fetchCCUserInfo(ContactsReqObj requestParams) {
        //获取请求参数
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(requestParams.toParams(), requestParams, "10364");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchCCUserInfo, jsonObject.toString(), new GenericHandler<ContactsResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response, ContactsResObj res) {
                // A non-null ValidateResult is treated as a server-side rejection; null means the
                // parsed response is accepted and handed on whole.
                IResponseValidatable.ValidateResult result = res.validate();
                if (result != null) {
                    if (callBack != null) {
                        callBack.onError(result.errorCode, result.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(res);
                    }
                }
            }

            @Override
            public void onFail(int httpStatus, Header[] headers, String rawResponse, Exception e) {
                if (callBack != null) {
                    // The HTTP status is turned into a string to serve as the error code, so 500
                    // becomes "500"; the raw body and the exception are not passed on.
                    callBack.onError(httpStatus + "", "请求服务器失败");
                }
            }
        });
    }
}
