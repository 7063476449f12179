/*
 * Ends a user session in two ways. logout goes through a LogoutBiz and reports success or failure
 * to an IFgMineView through a Handler. logoutWithNoResponse builds the request JSON itself, posts
 * it with SyncHttpExecute and discards the reply. destroy detaches the view so that queued results
 * no longer reach it.
 */
package com.hikvision.ivms87a0.function.mine.presenter;

import android.os.Handler;

import com.google.gson.Gson;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.mine.bean.LogoutParams;
import com.hikvision.ivms87a0.function.mine.bean.ObjLogout;
import com.hikvision.ivms87a0.function.mine.biz.ILogoutBiz;
import com.hikvision.ivms87a0.function.mine.biz.IOnLogoutCallback;
import com.hikvision.ivms87a0.function.mine.biz.LogoutBiz;
import com.hikvision.ivms87a0.function.mine.view.IFgMineView;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LogoutPre implements ILogoutPre {

    /**
     * 业务处理层接口
     */
    private ILogoutBiz logoutBiz = null;

    /**
     * 界面层接口
     */
    private IFgMineView fgMineView = null;

    /**
     * Created in the constructor with no Looper argument, so it posts to the Looper of the thread
     * that built the presenter; that thread must have one, or the Handler constructor throws.
     */
    private Handler handler = null;

    public LogoutPre(IFgMineView fgMineView) {
        logoutBiz = new LogoutBiz();
        this.fgMineView = fgMineView;
        handler = new Handler();
    }

    @Override
    public void logout(String sessionId) {
        // Both callbacks discard their data (the response object, code and messages) and pass the
        // view only a bare success or failure signal.
        logoutBiz.logOut(sessionId, new IOnLogoutCallback() {
            @Override
            public void onSuccess(final ObjLogout response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(fgMineView != null){
                            fgMineView.loginOutSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFail(String code, String msg, String errorMsg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(fgMineView != null){
                            fgMineView.loginOutFail();
                        }
                    }
                });
            }
        });
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for(StackTraceElement ste : elements){
            P.I(ste.toString());
        }
    }

    /**
     * Sends the logout request and ignores the response.
     */
    public void logoutWithNoResponse(String sessionId) {
        // The params are serialized with Gson and then parsed back into a JSONObject, so that
        // getRequestJson receives both this form and the toParams() form.
        Gson gson = new Gson();
        LogoutParams logoutParams = new LogoutParams();
        logoutParams.setSessionId(sessionId);
        String json = gson.toJson(logoutParams);
        JSONObject parmJsonObjcet = null;
        try {
            parmJsonObjcet = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(logoutParams.toParams(), parmJsonObjcet, "999");
        // Both handler methods are empty, so neither the status code nor the body is read, and a
        // failure never reaches the view.
        SyncHttpExecute.getIns().executeHttpPost(
                GetApplicationKey.getApplication(),
                MyHttpURL.LOGOUT_URL,
                jsonObject.toString(),new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {}

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {}
                });
    }

    @Override
    public void destroy() {
        // Runnables that are already queued still run, but they find the view null and do nothing.
        fgMineView = null;
    }

}
