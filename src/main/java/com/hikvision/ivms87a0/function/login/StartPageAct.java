/*
 * Decides where the app goes at launch: a guide screen on first install, otherwise a silent login
 * with the username and password saved in Spf_LoginInfo. login() posts the saved credentials, the
 * phone's device ID and the push token to the login URL, and the shared responseHandler inspects
 * the reply. HomeAct opens only for a reply whose code is "200", with data present and neither
 * flag nor phoneVerify equal to "0". Every other reply, and a network failure, blanks the saved
 * password and opens LoginAct.
 */
package com.hikvision.ivms87a0.function.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.home.HomeAct;
import com.hikvision.ivms87a0.function.login.bean.LoginRequestParam;
import com.hikvision.ivms87a0.function.login.bean.LoginResponse;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.login.view.LoginAct;
import com.hikvision.ivms87a0.function.login.view.SplashActivity;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP启动页
 *
 */
public class StartPageAct extends BaseAct {
    private static final String TAG = StartPageAct.class.getSimpleName();

    /**
     * The translucent-bar flags below are API 19 constants; the lint suppression covers their use,
     * and the SDK_INT check keeps them off older systems.
     */
    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从Activity列表中移除本界面
        RoboApp.removeActivity(this);
        // On API 19 and later the status and navigation bars become translucent, so the loading
        // layout draws behind them.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.loading_act);
        // 非首次安装时自动登录
        if ("1".equals(Spf_LoginInfo.getFirstLogin(this))) {
            // getFirstLogin returns null when nothing was saved, and only the exact string "1"
            // counts as a returning install; null or any other value takes the guide-screen
            // branch.
            login();
        } else {
            // 首次安装，进入引导界面SplashActivity
            startActivity(SplashActivity.class);
        }
    }

    @Override
    protected void onResume() {
        // notNeedJudgePatter runs before super.onResume(), so keep that order if this method
        // changes.
        notNeedJudgePatter();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shared by login() for its single request; each callback picks the next screen and finishes
     * this activity after starting it.
     */
    private TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            LoginResponse loginResponse = null;
            // A Gson parse error is caught here and leaves loginResponse null, which the first
            // branch below handles like a missing code or missing data.
            try {
                Type type = new TypeToken<LoginResponse>() {
                }.getType();
                loginResponse = new Gson().fromJson(responseString,
                        type);
            } catch (Exception localException) {
                localException.printStackTrace();
            }

            // First rejection branch: no parsed reply, an empty code, or no data. When
            // StringSubUtil.getLast2P of the code equals "04", a toast says the account is logged
            // in on another terminal before LoginAct opens.
            if ((loginResponse == null)
                    || TextUtils.isEmpty(loginResponse.getCode())
                    || loginResponse.getData() == null) {
                RoboApp.exitToLogin();
                 if(loginResponse!= null && loginResponse.getCode()!= null && StringSubUtil.getLast2P(loginResponse.getCode())!=null && StringSubUtil.getLast2P(loginResponse.getCode()).equals("04")){
                     toastShort("该用户已在其他终端登录");
                 }

                // Blanks the saved password but leaves the saved username in place.
                Spf_LoginInfo.setLoginPwd(StartPageAct.this, "");
                Intent intent = new Intent();
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginAct in the task to the top and
                // closes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(StartPageAct.this, LoginAct.class);
                startActivity(intent);
                finish();
            } else if (loginResponse.getData().getFlag().equals("0")
                    || loginResponse.getData().getPhoneVerify().equals("0")) {
                // Reached only with a non-empty code and data present; a flag or phoneVerify value
                // of "0" ends like the first branch, without the toast.
                RoboApp.exitToLogin();
                Spf_LoginInfo.setLoginPwd(StartPageAct.this, "");
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(StartPageAct.this, LoginAct.class);
                startActivity(intent);
                finish();
            } else {
                // Success needs the exact code "200"; initEZSDK is called with null before HomeAct
                // opens, and the saved password is kept for the next launch.
                if ("200".equals(loginResponse.getCode())) {
                    RoboApp.getInstance().initEZSDK(null);
                    Intent intent = new Intent(StartPageAct.this, HomeAct.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Any other code with valid data is logged, and the user returns to LoginAct
                    // with the password blanked.
                    log("getCodeL:" + loginResponse.getCode());
                    Spf_LoginInfo.setLoginPwd(StartPageAct.this, "");
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(StartPageAct.this, LoginAct.class);
                    startActivity(intent);
                    finish();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Network or HTTP failure ends like a rejected login, but LoginAct is started without
            // FLAG_ACTIVITY_CLEAR_TOP.
            RoboApp.exitToLogin();
            Spf_LoginInfo.setLoginPwd(StartPageAct.this, "");
            Intent intent = new Intent(StartPageAct.this, LoginAct.class);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Reads the saved username and password; if either is empty it skips the request and opens
     * LoginAct at once, otherwise it builds the request body and posts it, leaving the outcome to
     * responseHandler.
     */
    private void login() {
        String loginUsn = Spf_LoginInfo.getLoginUsn(this);
        String loginPwd = Spf_LoginInfo.getLoginPwd(this);
        if (StringUtil.isStrEmpty(loginUsn) || StringUtil.isStrEmpty(loginPwd)) {
            RoboApp.exitToLogin();
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this, LoginAct.class);
            startActivity(intent);
            finish();
            return;
        }
        TelephonyManager tm = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The device ID from TelephonyManager goes into the request with an empty string as the
        // fourth constructor argument; the push token comes from RoboApp's umengDeviceToken field.
        String deviceID = tm.getDeviceId();
        LoginRequestParam objLogin = new LoginRequestParam(loginUsn, loginPwd,
                deviceID, "");
        objLogin.setPushToken(RoboApp.getInstance().umengDeviceToken);
        // The request object is serialised to a string and then parsed into a JSONObject; a
        // JSONException leaves jsonParam null. Both forms go to MyHttpRequestHelper.getRequestJson
        // together with the fixed "10087" value.
        String strParams = new Gson().toJson(objLogin);

        JSONObject jsonParam = null;
        try {
            jsonParam = new JSONObject(strParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject requestJson = MyHttpRequestHelper.getRequestJson(strParams, jsonParam, "10087");
        // The post is asynchronous, so onCreate returns at once and the loading layout stays up
        // until responseHandler starts the next screen.
        AsyncHttpExecute.getIns().executeHttpPost(this, MyHttpURL.LOGIN_URL, requestJson.toString(), responseHandler);
    }
}
