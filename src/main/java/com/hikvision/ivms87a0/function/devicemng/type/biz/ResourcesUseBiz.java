/*
 * Posts a resources-use request and reports through the CallBack inherited from BaseBiz. The body
 * is built by MyHttpRequestHelper from the request's params and the same fixed value "10651" that
 * the OSD change uses. The reply arrives typed as ResourcesUseResObj and serves only for
 * validation, never as the success payload.
 */
package com.hikvision.ivms87a0.function.devicemng.type.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.devicemng.type.bean.ResourcesUseReqObj;
import com.hikvision.ivms87a0.function.devicemng.type.bean.ResourcesUseResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 资源使用情况
 */
public class ResourcesUseBiz extends BaseBiz {
    public ResourcesUseBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The parameter is final because the success callback hands this same request object back to
     * onSuccess instead of the reply.
     */
    public void resourcesUse(final ResourcesUseReqObj resourcesUseReqObj) {
        //请求Post
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(resourcesUseReqObj.toParams(), resourcesUseReqObj, "10651");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.resourcesUse, jsonObject.toString(), new GenericHandler<ResourcesUseResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, ResourcesUseResObj res) {
                // A non-null ValidateResult goes to onError with its code and message; a null one
                // counts as success.
                IResponseValidatable.ValidateResult result = res.validate();
                if (result != null) {
                    if (callBack != null) {
                        callBack.onError(result.errorCode, result.msg);
                    }
                } else {
                    if (callBack != null && resourcesUseReqObj != null) {
                        callBack.onSuccess(resourcesUseReqObj);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                if (callBack != null) {
                    // Transport failures report the HTTP status as text with a fixed message; for
                    // example, 404 becomes "404".
                    callBack.onError(statusCode + "", "请求服务器失败");
                }
            }
        });
    }

}
