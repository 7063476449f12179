/*
 * Sends a random store patrol record, together with its files, to the server and reports the
 * outcome through the callback given to the constructor. randomPatrolRecord builds the request
 * JSON from a RadomXunReq, keeps only its jsonParams part, and posts it with the files. The
 * handler passes a failed validation or a failed request to onError and a valid response to
 * onSuccess.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import java.io.File;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 随机巡店请求的业务
 */

public class RadomXunBiz extends BaseBiz {

    /**
     * callBack is inherited from BaseBiz and may be null, so each handler branch checks it before
     * use.
     */
    public RadomXunBiz(BaseBiz.CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 保存随机巡店接口
     * @param radomXunReq 随机巡店请求实体
     * @param fileMap 文件数据实体
     */
    public void randomPatrolRecord(RadomXunReq radomXunReq, HashMap<String, File> fileMap){
        // Builds the request from the bean's toParams output, the bean itself and a fixed code
        // string.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(radomXunReq.toParams(), radomXunReq, "10651");
        // optJSONObject returns null when jsonParams is missing or is not an object, and that null
        // is passed on to postFiles.
        JSONObject params = jsonObject.optJSONObject("jsonParams");
        AsyncHttpExecute.postFiles(MyHttpURL.randomPatrolRecord,params, fileMap,new GenericHandler<RadomXunRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, RadomXunRes response) {
                //对返回的数据校验业务错误
                IResponseValidatable.ValidateResult validateResult = response.validate();
                // A non-null ValidateResult marks a business error carrying errorCode and msg;
                // null means the response passed validation.
                if (validateResult != null) {
                    if (RadomXunBiz.this.callBack != null) {
                        RadomXunBiz.this.callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (RadomXunBiz.this.callBack != null) {
                        RadomXunBiz.this.callBack.onSuccess(response);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception throwable) {
                if (RadomXunBiz.this.callBack != null) {
                    // The status code becomes a string paired with a fixed failure message; the
                    // response body and the exception are not passed on.
                    RadomXunBiz.this.callBack.onError(statusCode+"", "请求服务器失败");
                }
            }
        });
    }
}
