/*
 * Fetches user relation info and reports it through the CallBack inherited from BaseBiz, which the
 * constructor sets. Each callback call is skipped when callBack is null.
 */
package com.hikvision.ivms87a0.function.mine.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.mine.bean.UserRelInfoReqObj;
import com.hikvision.ivms87a0.function.mine.bean.UserRelInfoResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserRelInfoBiz extends BaseBiz{

    public UserRelInfoBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    public void getUserRelInfo(UserRelInfoReqObj reqObj) {
        // The request envelope uses 10051 here, unlike the 10050 used by UserBiz.
        JSONObject sendData = MyHttpRequestHelper.getRequestJson(reqObj.toParams(),reqObj,"10051");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.UserRelInfo, sendData.toString(), new GenericHandler<UserRelInfoResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, UserRelInfoResObj restObj) {
                IResponseValidatable.ValidateResult validateResult = restObj.validate();
                // A server-side rejection reports the validated code and message; the raw response
                // is not passed on.
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                    return;
                }
                if (callBack != null) {
                    // The whole parsed response object goes to onSuccess, not just its data.
                    callBack.onSuccess(restObj);
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception exception) {
                if (callBack != null) {
                    // Transport failures report the HTTP status as the code, so 404 becomes "404",
                    // with a fixed message.
                    callBack.onError(statusCode + "", "请求服务器失败");
                }
            }
        });
    }
}
