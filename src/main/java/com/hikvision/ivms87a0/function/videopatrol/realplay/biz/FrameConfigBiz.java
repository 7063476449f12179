/*
 * Fetches and changes the image parameters of one video channel by posting JSON requests to the
 * server in the background, and reports each outcome to the callBack field inherited from BaseBiz.
 * Both methods follow the same path: MyHttpRequestHelper.getRequestJson builds the body from the
 * request object and a fixed code string, then the shared AsyncHttpExecute instance posts it. A
 * non-null validate() result or a transport failure goes to onError, and a valid response goes to
 * onSuccess. Every delivery first checks callBack for null, so a null callback silently drops all
 * results.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.FrameConfigReqObj;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.FrameConfigResObj;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.FrameGetConfigReqObj;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.FrameGetConfigResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class FrameConfigBiz extends BaseBiz {

    /**
     * The callback given here receives the results of every later request made through this
     * instance; it may be null.
     */
    public FrameConfigBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns at once; the channel's current parameters arrive later through callBack.onSuccess as
     * a FrameGetConfigResObj.
     */
    public void imageChannelParm(String channelId) {
        FrameGetConfigReqObj frameGetConfigReqObj = new FrameGetConfigReqObj();

        frameGetConfigReqObj.setChannelId(channelId);

        // The fixed code string passed here differs from the one used when changing the
        // parameters.
        JSONObject parmas = MyHttpRequestHelper.getRequestJson(frameGetConfigReqObj.toParams(), frameGetConfigReqObj, "14864");

        AsyncHttpExecute.getIns().executeHttpPost(MyHttpURL.imageChannelParm, parmas.toString(),
                new GenericHandler<FrameGetConfigResObj>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString, FrameGetConfigResObj res) {
                        // validate() returns null for an accepted response; otherwise its
                        // errorCode and msg are forwarded unchanged to onError.
                        IResponseValidatable.ValidateResult result = res.validate();
                        if (result != null) {
                            if (FrameConfigBiz.this.callBack != null) {
                                FrameConfigBiz.this.callBack.onError(result.errorCode, result.msg);
                            }
                        } else {
                            if (FrameConfigBiz.this.callBack != null) {
                                FrameConfigBiz.this.callBack.onSuccess(res);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseString, Exception exception) {
                        if (FrameConfigBiz.this.callBack != null) {
                            // The HTTP status becomes the error code as text, so status 500 gives
                            // "500", paired with a fixed message meaning the request to the server
                            // failed.
                            FrameConfigBiz.this.callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }

    /**
     * The caller fills in the whole request object, which is sent as built; the reply arrives
     * through callBack as a FrameConfigResObj.
     */
    public void changeImageChannelParm(FrameConfigReqObj fetcjFaceReqObj) {
        JSONObject parmas = MyHttpRequestHelper.getRequestJson(fetcjFaceReqObj.toParams(), fetcjFaceReqObj, "14064");

        AsyncHttpExecute.getIns().executeHttpPost(MyHttpURL.changeImageChannelParm, parmas.toString(),
                new GenericHandler<FrameConfigResObj>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString, FrameConfigResObj res) {
                        IResponseValidatable.ValidateResult result = res.validate();
                        if (result != null) {
                            if (FrameConfigBiz.this.callBack != null) {
                                FrameConfigBiz.this.callBack.onError(result.errorCode, result.msg);
                            }
                        } else {
                            if (FrameConfigBiz.this.callBack != null) {
                                FrameConfigBiz.this.callBack.onSuccess(res);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseString, Exception exception) {
                        if (FrameConfigBiz.this.callBack != null) {
                            FrameConfigBiz.this.callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }
}
