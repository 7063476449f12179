/*
 * Requests overall crowd statistics. fetchFaceData serializes a CrowdAllReq with request code
 * "19998" and posts it asynchronously to MyHttpURL.fetchFaceData. The response is parsed as
 * CrowdAllRes and validated. Accepted responses reach the callBack's onSuccess, while validation
 * errors and transport failures reach onError, each only when callBack is non-null.
 */
package com.hikvision.ivms87a0.function.customercrowd.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdAllReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdAllRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class CrowdStatusBiz extends BaseBiz {

    public CrowdStatusBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    public void fetchFaceData(CrowdAllReq crowdAllReq) {
        JSONObject requestJson = MyHttpRequestHelper.getRequestJson(crowdAllReq.toParams(), crowdAllReq, "19998");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchFaceData, requestJson.toString(), new GenericHandler<CrowdAllRes>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, CrowdAllRes res) {
                IResponseValidatable.ValidateResult vResult = res.validate();
                // A rejected response stops here with the server's code and message, so onSuccess
                // is never called for it.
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
                    // Network or HTTP failures report the numeric status as text, together with a
                    // fixed message.
                    callBack.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });

    }
}
