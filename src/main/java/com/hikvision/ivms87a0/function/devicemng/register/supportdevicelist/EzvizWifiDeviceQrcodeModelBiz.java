/*
 * Sends one POST to the ezvizWifiDeviceQrcodeModel URL and reports the outcome through the
 * callBack field inherited from BaseBiz. A reply parsed as SupportEzDevice goes to onError when
 * its validate call returns a result, and otherwise to onSuccess with the parsed object. A failed
 * request goes to onError with the HTTP status code as text. Every path checks callBack for null,
 * so a biz built with a null callback sends the request and drops the result.
 */
package com.hikvision.ivms87a0.function.devicemng.register.supportdevicelist;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class EzvizWifiDeviceQrcodeModelBiz extends BaseBiz {


    public EzvizWifiDeviceQrcodeModelBiz(BaseBiz.CallBack callBack) {
        this.callBack = callBack;
    }

    public void ezvizWifiDeviceQrcodeModel() {
        final BaseHttpBean requestData = new BaseHttpBean();


        // A fixed route, passed with the params of a bean that has no fields set to build the
        // request JSON.
        String route = "1999999";

        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(requestData.toParams(), requestData, route);

        AsyncHttpExecute.executeHttpPost(MyHttpURL.ezvizWifiDeviceQrcodeModel,
                jsonObject.toString(), new GenericHandler<SupportEzDevice>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString, SupportEzDevice res) {
                        // A null validate result means the reply is accepted; a non-null one
                        // carries the errorCode and msg passed to onError.
                        IResponseValidatable.ValidateResult result = res.validate();
                        if (result != null) {
                            if (callBack != null){
                                callBack.onError(result.errorCode, result.msg);
                            }
                        } else {
                            if (callBack != null){
                                callBack.onSuccess(res);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseString, Exception exception) {
                        if (callBack != null){
                            // The status code becomes a string, for example 500 becomes "500", and
                            // the message is a fixed Chinese text saying the request to the server
                            // failed.
                            callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });

    }

}
