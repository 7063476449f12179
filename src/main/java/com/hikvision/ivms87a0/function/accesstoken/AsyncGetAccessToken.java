/*
 * Requests an access token and app key for a session ID and hands the outcome to one listener.
 * start turns the session ID into a request, sends it as an asynchronous HTTP POST and parses the
 * text reply with Gson. Each outcome, success or a failure code, is posted through the Handler, so
 * the listener runs on the thread that built the object. The listener field is read only when each
 * posted task runs, so setLsn may follow start if it comes before the reply.
 */
package com.hikvision.ivms87a0.function.accesstoken;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.accesstoken.bean.ATParams;
import com.hikvision.ivms87a0.function.accesstoken.bean.ATResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncGetAccessToken {
	private final String TAG = AsyncGetAccessToken.class.getSimpleName();
	/**
	 * Built in the constructor with no Looper argument, so it binds to the constructing thread's
	 * Looper and the constructor fails on a thread that has none.
	 */
	private Handler handler;
	private Gson gson;
	/**
	 * May stay null; each posted task checks it, and with a null listener the result is dropped
	 * without notice.
	 */
	private IOnGetAccessTokenFB lsn;
	
	
	public AsyncGetAccessToken(){
		handler = new Handler();
		gson = new Gson();
		lsn = null;
	}
	
	public void start(String sessionID){
		
		ATParams atParams = new ATParams();
		atParams.setSessionId(sessionID);
		
		// The same bean is turned two ways, into a parameter string and into JSON, and both go to
		// getRequestJson.
		String strParams = atParams.toParams();
		String strJson = gson.toJson(atParams);
		
		JSONObject param = null;
		try {
			param = new JSONObject(strJson);
		} catch (JSONException e) {
			e.printStackTrace();
			// When the JSON wrap fails nothing is sent; the failure is reported as 0001 through
			// the Handler and start returns early.
			handler.post(new Runnable() {
				public void run() {
					if(lsn != null){
						lsn.onFail("0001", "json\u6570\u636e\u5c01\u88c5\u6709\u8bef", e.toString());
					}
					
				}
			});

			return;
		}

        JSONObject requestJson= MyHttpRequestHelper.getRequestJson(strParams, param, "10092");
        P.I("AsyncGetAccessToken url="+ MyHttpURL.GET_ACCESSTOKEN);
        AsyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(), MyHttpURL.GET_ACCESSTOKEN, requestJson.toString(), new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, final String responseString) {
                // the response body carries the access token, so it is not logged
                P.I("AsyncGetAccessToken onSuccess");
                ATResponse atResponse = null;
                try {
                    Type listType = new TypeToken<ATResponse>() {
                    }.getType();
                    atResponse = gson.fromJson(responseString, listType);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // An empty or malformed body leaves atResponse null, and a reply without data or
                // token takes the else branch as 0003. Only the token is checked, so the app key
                // passed on success may be null.
                if (null != atResponse && null != atResponse.getData()&& atResponse.getData().getAccessToken() != null) {
                    // The code is checked only after data and token are present, so a non-200
                    // reply carrying no data reports 0003 with the raw body, not its own code.
                    if ("200".equals(atResponse.getCode())) {
                        final String resultToken = atResponse.getData().getAccessToken();
                        final String appKey = atResponse.getData().getAppkey();
                        handler.post(new Runnable() {
                            public void run() {
                                if (lsn != null) {
                                    lsn.onSuccess(resultToken, appKey);
                                }
                            }

                        });
                    } else {
                        final String code = atResponse.getCode();
                        final String message = atResponse.getMessage();
                        handler.post(new Runnable() {
                            public void run() {
                                if (lsn != null) {
                                    // A server-side rejection passes on the server's own code and
                                    // message, with the raw body as the description.
                                    lsn.onFail(code, message, "json=" + responseString);
                                }
                            }
                        });
                    }
                } else {

                    handler.post(new Runnable() {
                        public void run() {
                            if (lsn != null) {
                                lsn.onFail("0003", "\u670d\u52a1\u7aef\u672a\u8fd4\u56de\u6570\u636e", responseString);
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                P.I("AsyncGetAccessToken onFailure ," + "reason=" + responseString);
                // The HTTP library calls this for error status codes and request errors alike; all
                // become code 0002 with whatever body came back.
                handler.post(new Runnable() {
                    public void run() {
                        if (lsn != null) {
                            lsn.onFail("0002", "\u65e0\u7f51\u7edc\u6216\u8bf7\u6c42\u8d85\u65f6", responseString);
                        }
                    }
                });

            }
        });

	}


	public void setLsn(IOnGetAccessTokenFB lsn) {
		this.lsn = lsn;
	}
	
	
}
