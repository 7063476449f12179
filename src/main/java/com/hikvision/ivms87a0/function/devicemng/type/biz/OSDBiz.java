/*
 * Posts an OSD status change and reports through the CallBack inherited from BaseBiz. The request
 * body comes from MyHttpRequestHelper, using the request object's params and the fixed value
 * "10651". The reply arrives typed as OSDResObj and is validated before either callback runs.
 */
package com.hikvision.ivms87a0.function.devicemng.type.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.devicemng.type.bean.OSDReqObj;
import com.hikvision.ivms87a0.function.devicemng.type.bean.OSDResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 修改OSD状态
 */
public class OSDBiz extends BaseBiz {
    /**
     * The callback may be null; every report checks it before calling.
     */
    public OSDBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    public void changeOSDStatus(final OSDReqObj osdReqObj) {
        //请求Post
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(osdReqObj.toParams(), osdReqObj, "10651");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.changeOSDStatus, jsonObject.toString(), new GenericHandler<OSDResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, OSDResObj res) {
                // A non-null ValidateResult means the server rejected the change, so its error
                // code and message go to onError; a null result sends the parsed reply to
                // onSuccess.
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
            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                if (callBack != null) {
                    // Transport failures report the HTTP status as text with a fixed message; for
                    // example, 500 becomes "500".
                    callBack.onError(statusCode+"", "请求服务器失败");
                }
            }
        });
    }
}
