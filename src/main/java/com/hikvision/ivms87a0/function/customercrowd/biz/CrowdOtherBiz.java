/*
 * Requests crowd detail data. fetchOtherData serializes a CrowdOtherReq with request code "19999"
 * and posts it asynchronously to MyHttpURL.RETURN_VIP_DETAIL. A parsed CrowdOtherRes that passes
 * validate() goes to the callBack's onSuccess. A validation error or transport failure goes to
 * onError as a code and a message, and only when callBack is non-null.
 */
package com.hikvision.ivms87a0.function.customercrowd.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdOtherReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdOtherRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class CrowdOtherBiz extends BaseBiz {

    public CrowdOtherBiz(CallBack callBack) {
        this.callBack = callBack;
    }
    /**
     * @param crowdOtherReq 非联网态回流人群详情
     */
    public void fetchOtherData(CrowdOtherReq crowdOtherReq) {
        JSONObject requestJson = MyHttpRequestHelper.getRequestJson(crowdOtherReq.toParams(), crowdOtherReq, "19999");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.RETURN_VIP_DETAIL, requestJson.toString(), new GenericHandler<CrowdOtherRes>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, CrowdOtherRes res) {
                // validate() returns null for an accepted response. Otherwise its error code and
                // message are forwarded and onSuccess is skipped.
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
                    // String concatenation turns the status code into the error code, so 404
                    // becomes "404". The exception is not forwarded.
                    callBack.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });

    }
}
