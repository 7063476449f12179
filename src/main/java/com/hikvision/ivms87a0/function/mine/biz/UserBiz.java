/*
 * Implements the profile calls: fetching the user, updating profile fields and uploading a new
 * avatar. Each builds a request envelope with MyHttpRequestHelper and posts it with a
 * GenericHandler that parses the typed response. A non-null validate result becomes a failure with
 * the server code and raw response, and transport failures become code 0002 with the exception
 * text. Fetching also stores the user name locally and broadcasts a CHANGE_USERNAME event.
 */
package com.hikvision.ivms87a0.function.mine.biz;

import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.mine.bean.ChangeUserPicRes;
import com.hikvision.ivms87a0.function.mine.bean.GetUserParams;
import com.hikvision.ivms87a0.function.mine.bean.GetUserRes;
import com.hikvision.ivms87a0.function.mine.bean.PutUserParams;
import com.hikvision.ivms87a0.function.mine.bean.PutUserRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class UserBiz implements IUserBiz {

    @Override
    public void getUser(String sessionId, final IOnGetUserLsn onGetUserLsn) {
        GetUserParams params = new GetUserParams();
        params.setSessionId(sessionId);

        // Builds the envelope from the session parameters; the 10050 argument is the same in all
        // three calls here.
        JSONObject sendData = MyHttpRequestHelper.getRequestJson(params.toParams(), params, "10050");

        // 发起请求
        AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_USER, sendData.toString(), new GenericHandler<GetUserRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, GetUserRes getUserRes) {
                IResponseValidatable.ValidateResult validateResult = getUserRes.validate();
                // A non-null result means the server code check failed; the raw response is kept
                // for the listener.
                if (validateResult != null) {
                    onGetUserLsn.onFail(new BaseFailObj(validateResult.errorCode, validateResult.msg, responseString));
                    return;
                }
                // A valid code with no data body is still reported as failure 0003.
                if(getUserRes.getData()!=null) {
                    // The name is stored in login preferences and the event is posted before
                    // onSuccess, so both already hold the new name when the listener runs.
                    Spf_LoginInfo.setUserName(GetApplicationKey.getApplication(),getUserRes.getData().getName());
                    // Subscribers match on the CHANGE_USERNAME tag; the posted Object itself
                    // carries nothing.
                    EventBus.getDefault().post(new Object(),"CHANGE_USERNAME");
                    onGetUserLsn.onSuccess(getUserRes.getData());
                } else {
                    onGetUserLsn.onFail(new BaseFailObj("0003", "服务端未返回数据", responseString));
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception exception) {
                // The exception text, not responseString, goes into the failure as its raw detail.
                onGetUserLsn.onFail(new BaseFailObj("0002", "无网络或请求超时", exception.toString()));
            }
        });
    }

    /**
     * Sends all four profile fields together, whatever their values; success depends only on
     * validate, as no response data is read.
     */
    @Override
    public void putUser(String sessionId, String email, String gender, String name, String phoneNumber, final IOnPutUserLsn onPutUserLsn) {
        PutUserParams params = new PutUserParams();
        params.setSessionId(sessionId);
        params.setPhoneNumber(phoneNumber);
        params.setEmail(email);
        params.setName(name);
        params.setGender(gender);

        JSONObject sendData = MyHttpRequestHelper.getRequestJson(params.toParams(), params, "10050");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.PUT_USER, sendData.toString(), new GenericHandler<PutUserRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, PutUserRes putUserRes) {
                IResponseValidatable.ValidateResult validateResult = putUserRes.validate();
                if (validateResult != null) {
                    onPutUserLsn.onFail(new BaseFailObj(validateResult.errorCode, validateResult.msg, responseString));
                    return;
                }
                onPutUserLsn.onSuccess();
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception exception) {
                onPutUserLsn.onFail(new BaseFailObj("0002", "无网络或请求超时", exception.toString()));
            }
        });
    }

    @Override
    public void changeUserPic(final String picPath, final IOnChangeUserPicLsn onChangeUserPicLsn) {

        // Runs the upload on a new thread; unlike AsyncLogout, nothing here posts listener calls
        // to a Handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An otherwise empty BaseHttpBean provides the envelope fields, and the picture
                // file is sent alongside it.
                BaseHttpBean baseHttpBean = new BaseHttpBean();

                JSONObject sendData = MyHttpRequestHelper.getRequestJson(baseHttpBean.toParams(), baseHttpBean, "10050");

                SyncHttpExecute.getIns().executeHttpPost(MyHttpURL.CHANGE_USER_PIC, sendData, new File(picPath), new GenericHandler<ChangeUserPicRes>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString, ChangeUserPicRes changeUserPicRes) {
                        IResponseValidatable.ValidateResult validateResult = changeUserPicRes.validate();
                        if (validateResult != null) {
                            onChangeUserPicLsn.onFail(new BaseFailObj(validateResult.errorCode, validateResult.msg, responseString));
                            return;
                        }
                        // Success returns the same local path the caller gave, not anything from
                        // the response.
                        onChangeUserPicLsn.onSuccess(picPath);
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseString, Exception exception) {
                        onChangeUserPicLsn.onFail(new BaseFailObj("0002", "无网络或请求超时", exception.toString()));
                    }
                });
            }
        }).start();
    }
}
