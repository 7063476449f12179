/*
 * Sends two asynchronous POST requests, one for pictures and one for scenes, and reports each
 * outcome through the callBack inherited from BaseBiz. Both methods build the JSON body from the
 * request object's params with MyHttpRequestHelper, post it to a URL from MyHttpURL, and let
 * GenericHandler parse the reply into the response bean. If the bean's validate() returns a
 * result, that result's code and message go to onError. If it returns null, the bean goes to
 * onSuccess. A transport failure goes to onError with the HTTP status as text.
 */
package com.hikvision.ivms87a0.function.imagecenter.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.imagecenter.bean.FetchPicReqObj;
import com.hikvision.ivms87a0.function.imagecenter.bean.FetchPicResObj;
import com.hikvision.ivms87a0.function.imagecenter.bean.SceneReqObj;
import com.hikvision.ivms87a0.function.imagecenter.bean.SceneResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class ImageCenterBiz extends BaseBiz {

    /**
     * The callback may be null; every handler checks it first, so results are then simply dropped.
     */
    public ImageCenterBiz(CallBack callBack){
        this.callBack = callBack;
    }

    /**
     * 加载图片
     */
    public void fetchPic(FetchPicReqObj reqObj){
        JSONObject json = MyHttpRequestHelper.getRequestJson(reqObj.toParams(),
                reqObj, "10051");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchPic, json.toString(),
                new GenericHandler<FetchPicResObj>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content, FetchPicResObj bean) {
                IResponseValidatable.ValidateResult vr = bean.validate();
                if (vr != null) {
                    if (callBack != null) callBack.onError(vr.errorCode, vr.msg);
                } else {
                    if (callBack != null) callBack.onSuccess(bean);
                }
            }
            @Override
            public void onFail(int statusCode, Header[] headers, String content, Exception error) {
                // The status code is turned into a string so it goes through the same onError as
                // server error codes, e.g. 404 becomes "404"; the message is a fixed "request to
                // server failed" text.
                if (callBack != null) callBack.onError(statusCode + "",
                        "请求服务器失败");
            }
        });
    }

    public void scene(SceneReqObj reqObj){
        JSONObject json = MyHttpRequestHelper.getRequestJson(reqObj.toParams(),
                reqObj, "10071");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.scene, json.toString(), new GenericHandler<SceneResObj>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content, SceneResObj bean) {
                IResponseValidatable.ValidateResult vr = bean.validate();
                if (vr != null) {
                    if (callBack != null) callBack.onError(vr.errorCode, vr.msg);
                } else {
                    if (callBack != null) callBack.onSuccess(bean);
                }
            }
            @Override
            public void onFail(int statusCode, Header[] headers, String content, Exception error) {
                if (callBack != null) callBack.onError(statusCode + "",
                        "请求服务器失败");
            }
        });
    }
}
