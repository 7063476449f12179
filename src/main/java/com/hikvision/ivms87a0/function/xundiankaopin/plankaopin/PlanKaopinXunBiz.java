/*
 * Sends the two plan evaluation requests and reports each outcome to callBack.
 * getPlanCommentDetail posts the detail request as JSON, and planPatrolRecord uploads files
 * together with the request parameters. If validate() returns a result, the response becomes
 * onError with that code and message; if it returns null, the response becomes onSuccess. A
 * transport failure becomes onError with the status code as text. Any report is skipped when
 * callBack is null.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.plankaopin;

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

public class PlanKaopinXunBiz extends BaseBiz {

    /**
     * Stores the callback in the field inherited from BaseBiz, which every response handler here
     * reads.
     */
    public PlanKaopinXunBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    public void getPlanCommentDetail(PlanTaskDetailReq planTaskDetailReq){
        // Builds the request JSON from the request's params, the request itself and the code
        // 10651.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(planTaskDetailReq.toParams(), planTaskDetailReq, "10651");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_PLAN_TASK_DETAIL, jsonObject.toString(), new GenericHandler<PlanTaskDetailRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, PlanTaskDetailRes res) {
                // A null result means the response is valid; otherwise the result carries the
                // errorCode and msg passed on below.
                IResponseValidatable.ValidateResult result = res.validate();
                if(result != null){
                    if(callBack != null){
                        callBack.onError(result.errorCode, result.msg);
                    }
                }
                else {
                    if(callBack != null){
                        callBack.onSuccess(res);
                    }
                }
            }
            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception error) {
                if(callBack != null){
                    // The status code is turned into a string to fit the same onError signature as
                    // validation errors, and the message is fixed.
                    callBack.onError(statusCode + "", "请求服务器失败");
                }
            }
        });
    }

    public void planPatrolRecord(PlanKaopinReq radomXunReq, HashMap<String, File> stringFileHashMap) {
        // Only the jsonParams member of the built request is posted, together with the files in
        // the map.
        JSONObject jsonParams = MyHttpRequestHelper.getRequestJson(radomXunReq.toParams(), radomXunReq, "10651").optJSONObject("jsonParams");
        AsyncHttpExecute.postFiles(MyHttpURL.COMMIT_PLAN_RESULT, jsonParams, stringFileHashMap, new  GenericHandler<PlanKaopinRes>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, PlanKaopinRes res) {
                IResponseValidatable.ValidateResult result = res.validate();
                if(result != null){
                    if(callBack != null){
                        callBack.onError(result.errorCode, result.msg);
                    }
                }
                else {
                    if(callBack != null){
                        callBack.onSuccess(res);
                    }
                }
            }
            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception error) {
                if(callBack != null){
                    callBack.onError(statusCode + "", "请求服务器失败");
                }
            }
        });
    }

}
