/*
 * Sends the two defence-mode requests as JSON POSTs and reports each outcome to the callback
 * inherited from BaseBiz. Each method builds its body with MyHttpRequestHelper from the request
 * object's params and a code string. A GenericHandler then parses the reply into the matching
 * response type. A reply that fails validate goes to onError with its code and message, and a
 * valid one goes to onSuccess with the parsed object. A transport failure goes to onError with the
 * HTTP status as text.
 */
package com.hikvision.ivms87a0.function.deployddefence.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.deployddefence.bean.GetDeployDefenceReqObj;
import com.hikvision.ivms87a0.function.deployddefence.bean.GetDeployDefenceResObj;
import com.hikvision.ivms87a0.function.deployddefence.bean.SetDeployDdefenceReqObj;
import com.hikvision.ivms87a0.function.deployddefence.bean.SetDeployDdefenceResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class DeployDefenceBiz extends BaseBiz {

    public DeployDefenceBiz(CallBack callBack) {
        // Both request methods share this one callback, so results of both arrive at the same
        // CallBack.
        this.callBack = callBack;
    }

    /**
     * 获取所有防区布撤防状态
     * @param getDeployDefenceReqObj
     */
    public void getDeployDefence(GetDeployDefenceReqObj getDeployDefenceReqObj) {
        // Uses the same code string as setDeployDefence; the request bean supplies both the params
        // and itself to the helper.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(getDeployDefenceReqObj.toParams(), getDeployDefenceReqObj, "10464");
//            上传服务器，获取对应返回值
        AsyncHttpExecute.executeHttpPost(MyHttpURL.getCurModesForAPP, jsonObject.toString(), new GenericHandler<GetDeployDefenceResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, GetDeployDefenceResObj getDeployDefenceResObj) {
                // validate returns null for a usable reply, and otherwise a result carrying
                // errorCode and msg.
                IResponseValidatable.ValidateResult result = getDeployDefenceResObj.validate();
                if (result != null) {
                    // Every callBack use is null-checked, so a Biz built with a null CallBack
                    // drops its results.
                    if (callBack != null) {
                        callBack.onError(result.errorCode, result.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(getDeployDefenceResObj);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                if (callBack != null) {
                    // The status code is turned into a string to fit the CallBack code parameter;
                    // the exception and response body are not passed on.
                    callBack.onError("" + statusCode, "请求服务器失败");
                }
            }
        });
    }

    /**
     * 根据防区ID 设置防区布撤防状态
     * @param setDeployDdefenceReqObj
     */
    public void setDeployDefence(SetDeployDdefenceReqObj setDeployDdefenceReqObj) {
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(setDeployDdefenceReqObj.toParams(), setDeployDdefenceReqObj, "10464");

//            上传服务器，获取对应返回值
        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchPersonalCalendar, jsonObject.toString(), new GenericHandler<SetDeployDdefenceResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, SetDeployDdefenceResObj setDeployDdefenceResObj) {
                // The set reply is validated the same way as the get reply before success is
                // reported.
                IResponseValidatable.ValidateResult result = setDeployDdefenceResObj.validate();
                if (result != null) {
                    if (callBack != null) {
                        callBack.onError(result.errorCode, result.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(setDeployDdefenceResObj);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                // Same failure report as the get request: the status code as a string plus the fixed
                // text.
                if (callBack != null) {
                    callBack.onError("" + statusCode, "请求服务器失败");
                }
            }
        });
    }
}
