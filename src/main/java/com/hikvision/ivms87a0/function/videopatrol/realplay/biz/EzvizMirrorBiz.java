/*
 * Sends a mirror command (command 2) for one device channel to a fixed cloud endpoint,
 * authenticated with the EZOpenSDK access token, and reports the outcome through Callback. The
 * callback sits in a field that ezvizMirror replaces and destory clears, so responses arriving
 * after destory are dropped. Success requires a JSON body whose "code" reads "200"; parse errors,
 * any other code and HTTP failures call onError.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.videogo.openapi.EZOpenSDK;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class EzvizMirrorBiz {

	/**
	 * Read by the response handler when it runs, so a second ezvizMirror call before the first
	 * answers sends both results to the newer callback.
	 */
	Callback callback;
	public void destory(){
		callback = null;
	}

	public void ezvizMirror(String SerialNum, int Num, Callback callback2) {
		callback = callback2;


				//镜像命令
				@SuppressWarnings("deprecation")
				RequestParams params = new RequestParams();
				params.put("accessToken", EZOpenSDK.getInstance().getEZAccessToken().getAccessToken());
				params.put("deviceSerial", SerialNum);
				params.put("channelNo", Num);
				params.put("command", 2);
				String furl = "https://open.ys7.com/api/lapp/device/ptz/mirror";
				AsyncHttpExecute.getIns().execute(furl, params, new TextHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
						if(callback!=null){
							callback.onError();
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						JSONObject jo=null;
						// A null response body invokes neither callback.
						if(responseString!=null){
							try {
								 jo = new JSONObject(responseString);
							} catch (JSONException e) {
								e.printStackTrace();
								if(callback!=null){
									callback.onError();
								}
								return;
							}
							if (jo!=null) {
								String code = null;
								try {
									// getString throws when "code" is missing, which leads to
									// onError; a numeric 200 is coerced to the text "200" and
									// counts as success.
									code = jo.getString("code");
								} catch (JSONException e) {
									e.printStackTrace();
									if(callback!=null){
										callback.onError();
									}
									return;
								}
								if (code.equals("200")) {

									if(callback!=null){
										callback.onSuccecc();
									}
								}else {
									if(callback!=null){
										callback.onError();
									}
								}
							}else{
								if(callback!=null){
									callback.onError();
								}
							}
						}
					}
				});


	}
	public interface Callback{
		void onSuccecc();
		void onError();
	}


}
