/*
 * Requests face data for the customer base. fetchFaceData turns the request object into JSON with
 * request code "14064" and posts it asynchronously to MyHttpURL.fetchFaceData. The response is
 * validated and reported to the callBack inherited from BaseBiz, which the constructor sets. Each
 * path checks callBack for null first, so with a null callBack the result is simply dropped.
 */
package com.hikvision.ivms87a0.function.customerbase.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.customerbase.bean.FetchFaceResObj;
import com.hikvision.ivms87a0.function.customerbase.bean.FetcjFaceReqObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class CustomerBiz extends BaseBiz {

    public CustomerBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    public void fetchFaceData(FetcjFaceReqObj fetcjFaceReqObj) {
        JSONObject requestJson = MyHttpRequestHelper.getRequestJson(fetcjFaceReqObj.toParams(), fetcjFaceReqObj, "14064");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchFaceData, requestJson.toString(), new GenericHandler<FetchFaceResObj>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, FetchFaceResObj res) {
                // A non-null validation result is a server-side rejection. Its code and message go
                // to onError, and the method returns before onSuccess.
                IResponseValidatable.ValidateResult vResult = res.validate();
                if (vResult != null) {
                    if (callBack != null) {
                        callBack.onError(vResult.errorCode, vResult.msg);
                    }
                    return;
                }
                if (callBack != null) {
                    callBack.onSuccess(res);
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseBody, Exception e) {
                if (callBack != null) {
                    // Transport failures report the HTTP status code as a string, so status 500
                    // becomes "500", along with a fixed message. The exception itself is not
                    // passed on.
                    callBack.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });

    }
}
