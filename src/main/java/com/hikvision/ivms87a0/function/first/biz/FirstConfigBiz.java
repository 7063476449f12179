/*
 * Reads and writes the home-screen module configuration on the server using one asynchronous
 * pattern for both calls. Each call builds JSON from its request bean, posts it, and validates the
 * typed reply. A valid reply goes to callBack.onSuccess, and an invalid reply goes to
 * callBack.onError with the result's code and message. fetchModuleConfig and saveModuleConfig
 * share the callBack passed to the constructor, so a listener that issues both must tell the
 * results apart by the response type it receives.
 */
package com.hikvision.ivms87a0.function.first.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.first.bean.FetchModuleConfigReq;
import com.hikvision.ivms87a0.function.first.bean.FetchModuleConfigRes;
import com.hikvision.ivms87a0.function.first.bean.SaveModuleConfigReq;
import com.hikvision.ivms87a0.function.first.bean.SaveModuleConfigRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * <p>首页模块配置首页业务类 </p>
 */
public class FirstConfigBiz extends BaseBiz {

    /**
     * The listener may be null. Each handler checks it before calling, so results are then
     * discarded.
     */
    public FirstConfigBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * <p>获取模块配置</p>
     */
    public void fetchModuleConfig(FetchModuleConfigReq fetchModuleConfigReq) {
        // The fetch request is wrapped with the code string "16341". The same bean is also passed
        // whole alongside its parameter map.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(fetchModuleConfigReq.toParams(),
                fetchModuleConfigReq, "16341");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchModuleConfig, jsonObject.toString(),
                new GenericHandler<FetchModuleConfigRes>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String serverAction, FetchModuleConfigRes ret) {
                        // A non-null ValidateResult means the server answered but the content
                        // failed validation. Its errorCode and msg go to onError instead of the
                        // response.
                        IResponseValidatable.ValidateResult rs = ret.validate();
                        if (rs != null) {
                            if (callBack != null) {
                                callBack.onError(rs.errorCode, rs.msg);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onSuccess(ret);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String serverAction, Exception exception) {
                        if (callBack != null) {
                            // Network or HTTP failure reports the numeric status as a string with
                            // a fixed message, for example 404 becomes "404". The exception is
                            // dropped.
                            callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }

    /**
     * <p>保存模块配置到服务器</p>
     */
    public void saveModuleConfig(SaveModuleConfigReq saveModuleConfigReq) {
        // Saving uses its own code string, "13741", and posts to saveModuleConfig rather than the
        // fetch endpoint.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(saveModuleConfigReq.toParams(),
                saveModuleConfigReq, "13741");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.saveModuleConfig, jsonObject.toString(),
                new GenericHandler<SaveModuleConfigRes>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String serverAction, SaveModuleConfigRes ret) {
                        IResponseValidatable.ValidateResult rs = ret.validate();
                        if (rs != null) {
                            if (callBack != null) {
                                callBack.onError(rs.errorCode, rs.msg);
                            }
                        } else {
                            if (callBack != null) {
                                // The listener receives the SaveModuleConfigRes object itself, so
                                // it must check the type when it also handles fetch results.
                                callBack.onSuccess(ret);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String serverAction, Exception exception) {
                        if (callBack != null) {
                            callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }
}
