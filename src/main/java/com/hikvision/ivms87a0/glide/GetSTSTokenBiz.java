/*
 * Returns upload credentials. It reuses the values stored by PicUpdateTool while they are present
 * and unexpired; otherwise it requests new ones from the server and stores the response. The
 * result is held in a shared static field that every call either clears or rebuilds.
 */
package com.hikvision.ivms87a0.glide;

import android.text.TextUtils;

import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

public class GetSTSTokenBiz {

    private static GetSTSObj getSTSObj = null;

    public static GetSTSObj getSTSGetSTSObj() {
        long time = PicUpdateTool.getTokenTime(RoboApp.getInstance());
        // A stored time of 0, the default when nothing has been saved, is always in the past, so
        // the first call always sends a request. Expiry is compared with the current time in
        // milliseconds.
        if (new Date().getTime() > time
                || TextUtils.isEmpty(PicUpdateTool.getToken(RoboApp.getInstance()))
                || TextUtils.isEmpty(PicUpdateTool.getToken(RoboApp.getInstance()))
                || TextUtils.isEmpty(PicUpdateTool.getToken(RoboApp.getInstance()))) {

            // Cleared first so that a failed request, or a response that fails validation, returns
            // null.
            getSTSObj = null;

            BaseHttpBean baseHttpBean = new BaseHttpBean();
            JSONObject jsonObject =  MyHttpRequestHelper.getRequestJson(baseHttpBean.toParams(), baseHttpBean, "19654");

            // The field is read as soon as this call returns, so the result holds the new
            // credentials only if the handler has already run by then.
            SyncHttpExecute.executeHttpPost(
                            MyHttpURL.getSTSToken,
                            jsonObject.toString(),
                            new GenericHandler<GetSTSTokenResObj>() {
                                @Override
                                public void onSuccess(int stateCode, Header[] headers, String responseBody, GetSTSTokenResObj obj) {
                                    // A null validation result is treated as success; any other
                                    // result stores nothing.
                                    IResponseValidatable.ValidateResult result = obj.validate();
                                    if(result == null) {
                                        getSTSObj = new GetSTSObj();
                                        getSTSObj.setAccessKeyId(obj.getAccessKeyId());
                                        PicUpdateTool.setAccessKeyId(RoboApp.getInstance(), obj.getAccessKeyId());
                                        getSTSObj.setAccessKeySecret(obj.getAccessKeySecret());
                                        PicUpdateTool.setAccessKeySecret(RoboApp.getInstance(), obj.getAccessKeySecret());
                                        getSTSObj.setSecurityToken(obj.getSecurityToken());
                                        PicUpdateTool.setToken(RoboApp.getInstance(), obj.getSecurityToken());
                                        // The expiry saved here is the time the next call compares
                                        // against.
                                        PicUpdateTool.setTokenTime(RoboApp.getInstance(), obj.getExpireTime());
                                    }
                                }

                                // A failure leaves the field null, and null is returned.
                                @Override
                                public void onFail(int stateCode, Header[] headers, String responseBody, Exception e) {

                                }
                            });


        } else {
            // A new object is built from the stored values on every call.
            getSTSObj = new GetSTSObj();
            getSTSObj.setAccessKeyId(PicUpdateTool.getAccessKeyId(RoboApp.getInstance()));
            getSTSObj.setAccessKeySecret(PicUpdateTool.getAccessKeySecret(RoboApp.getInstance()));
            getSTSObj.setSecurityToken(PicUpdateTool.getToken(RoboApp.getInstance()));
        }
        return getSTSObj;
    }
}
