/*
 * Logs a user in over HTTP and, on success, stores session and account details before telling the
 * listener. login serializes a LoginRequestParam with Gson, wraps it through
 * MyHttpRequestHelper.getRequestJson and posts it. The response handler parses the text into
 * LoginResponse and branches on its code. Code "200" with data stores credentials, IDs, permission
 * flags, area name, session ID and push server address through Spf_LoginInfo and Spf_Config. Code
 * "220204" and every other code become failures.
 */
package com.hikvision.ivms87a0.function.login.biz;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.login.bean.LoginRequestParam;
import com.hikvision.ivms87a0.function.login.bean.LoginResponse;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginBiz implements ILoginBiz{
	private final String TAG = LoginBiz.class.getSimpleName();
	private Gson gson = null;
	/**
	 * Replaced on every login call. The response callbacks read this field when they run, so they
	 * post to the Handler of the latest call.
	 */
	private Handler handler;

	public LoginBiz() {
		gson = new Gson();
	}

	@Override
	public void login(String usn, String pwd,String deviceID, String captcha, String pushToken,int isForce,final IOnLoginResultLsn lsn) {
		// new Handler() binds to the calling thread's Looper, so login must be called on a thread
		// that has one. Posted callbacks then run on that thread.
		handler = new Handler();
		final String userName = usn;
		final String passWord = pwd;

		LoginRequestParam objLogin = new LoginRequestParam(usn, pwd, deviceID,  captcha);
		objLogin.setIsForce(isForce);
		objLogin.setPushToken(pushToken);
		// The same Gson JSON is passed both as a string and as a JSONObject. If it cannot be
		// reparsed, jsonParam stays null and is passed on as null.
		String strParams = gson.toJson(objLogin);
		JSONObject jsonParam = null;
		try {
			jsonParam = new JSONObject(strParams);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONObject requestJson = MyHttpRequestHelper.getRequestJson(strParams, jsonParam, "10086");
		P.I(TAG + " URL=" + MyHttpURL.LOGIN_URL);
		// 请求体含有密码，不输出到日志
		P.I(TAG + " requestJson length=" + requestJson.toString().length());
		AsyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(), MyHttpURL.LOGIN_URL, requestJson.toString(),
		        new TextHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers, final String responseString,Throwable throwable) {
						// Network or HTTP failures map to code "0002" with the raw response text.
						P.I("LoginBiz 登陆失败,网络请求失败, reson=" + responseString);
						if (lsn != null) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									lsn.onFail("0002","无网络或请求超时",responseString);
								}
							});
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, final String responseString) {

						P.I(TAG + " onSuccess , " + responseString);
						LoginResponse loginResponse = null;
						try {
							Type listType = new TypeToken<LoginResponse>() {
							}.getType();
							// A JsonSyntaxException only prints its trace and leaves loginResponse
							// null, which the next check turns into a "0003" failure.
							loginResponse = (LoginResponse) gson.fromJson(responseString, listType);

						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}

						// A response that parses but has no code is treated like one that failed
						// to parse.
						if (loginResponse == null || loginResponse.getCode() == null) {
							if (lsn != null) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										lsn.onFail("0003","服务端未返回数据",responseString);
									}
								});

							}
							return;
						}

						if ("200".equals(loginResponse.getCode())) {
							// Code "200" without a data object still fails, reported as "0003".
							if (loginResponse.getData() == null) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										if (lsn != null)
											lsn.onFail("0003","服务端未返回数据",responseString);

									}
								});
							} else {
								// 将用户登录的账号和密码保存下来
								Spf_LoginInfo.setLoginUsn(GetApplicationKey.getApplication(), userName);
								Spf_LoginInfo.setLoginPwd(GetApplicationKey.getApplication(), passWord);

								// 保存userId,和tenantId
								Spf_LoginInfo.setUserId(GetApplicationKey.getApplication(), loginResponse.getData().getUserId());
								Spf_LoginInfo.setTenantId(GetApplicationKey.getApplication(), loginResponse.getData().getTenantId());
								// 设备管理权限
								Spf_LoginInfo.setDeveiceManage(GetApplicationKey.getApplication(), loginResponse.getData().getMenuId().contains("20201"));
								// 防区布撤防权限
								Spf_LoginInfo.setDefenceSet(GetApplicationKey.getApplication(), loginResponse.getData().getMenuId().contains("20202"));
								// 身份巡更权限
								Spf_LoginInfo.setIdentityPatroller(GetApplicationKey.getApplication(), loginResponse.getData().getMenuId().contains("20108"));
								// 访客权限
								Spf_LoginInfo.setHidenPassengerSet(GetApplicationKey.getApplication(), loginResponse.getData().getMenuId().contains("20401"));
								// 接访权限
								Spf_LoginInfo.setHidenReceptionSet(GetApplicationKey.getApplication(), loginResponse.getData().getMenuId().contains("20301"));

								Spf_LoginInfo.setAreaName(GetApplicationKey.getApplication(), loginResponse.getData().getAreaName());

								// 获取登录之后的sessionID
								Spf_Config.setSessionID(GetApplicationKey.getApplication(), loginResponse.getData().getSessionId());
								Spf_Config.setPushIP(GetApplicationKey.getApplication(), loginResponse.getData().getPushServerAddr());
								Spf_Config.setPushPort(GetApplicationKey.getApplication(), loginResponse.getData().getPushServerPort());
								// Unlike the failure paths, this is called directly rather than
								// posted through handler. It runs only after every value above has
								// been stored.
								lsn.onSuccess(loginResponse);
							}					
						} else if (loginResponse.getCode().equals("220204")) {
							// Code "220204" forwards the server message unchanged, with a null
							// response string.
							final String message = loginResponse.getMessage();
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (lsn != null)
										lsn.onFail("220204", message,null);
								}
							});
						} else {
							// Any other code goes through StringSubUtil.getLast2P, and "-1" is
							// used when that yields null. The listener also gets the server
							// message and a null response string.
							String code = StringSubUtil.getLast2P(loginResponse.getCode());
							if (code == null) {
								code = "-1";
							}
							final String code2 = code;
							final String message = loginResponse.getMessage();
							P.I("code=" + code);

							handler.post(new Runnable() {
								@Override
								public void run() {
									if (lsn != null)
										lsn.onFail(code2, message,null);
								}
							});
						}

					}
				});
	}

}
