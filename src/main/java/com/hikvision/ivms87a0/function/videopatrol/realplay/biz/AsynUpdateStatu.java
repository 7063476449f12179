/*
 * Sends a request that updates a camera resource's online or offline status, on a background
 * thread and without reporting back. start launches a new thread per call running mRunnable, which
 * copies the two ids into an UpdateStatuObj, turns it into both a parameter string and a JSON
 * object, wraps them with MyHttpRequestHelper and posts the result to DEVICE_UPDATE_STATU. Both
 * response handlers are empty, so callers never learn the outcome.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import com.google.gson.Gson;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.UpdateStatuObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改摄像头在线离线状态
 * 
 */
public class AsynUpdateStatu {
	/**
	 * Used by every thread this instance starts; Gson instances can be shared across threads.
	 */
	private Gson gson = new Gson();

	/**
	 * Returns at once; each call starts its own thread, so repeated calls send independent
	 * requests.
	 */
	public void start(String sessionId, String resourceId) {
		new Thread(new mRunnable(sessionId, resourceId)).start();
	}

	/**
	 * 类名称：mRunnable 类描述：线程中做的事情
	 */
	private class mRunnable implements Runnable {
		String resourceId, sessionId;

		public mRunnable(String sessionId, String resourceId) {
			this.resourceId = resourceId;
			this.sessionId = sessionId;
		}

		@Override
		public void run() {
			UpdateStatuObj updateStatuOb = new UpdateStatuObj();
			updateStatuOb.resourceId = resourceId;
			updateStatuOb.sessionId = sessionId;
			String strParams = updateStatuOb.toParams();
			String strJson = gson.toJson(updateStatuOb);
			// The bean is serialized by Gson and reparsed into an org.json object because the
			// request helper takes a JSONObject; if reparsing fails, the request is dropped
			// without notice.
			JSONObject param = null;
			try {
				param = new JSONObject(strJson);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			// The third argument is the request id handed to the helper, kept as a literal.
			JSONObject requestJson = MyHttpRequestHelper.getRequestJson(
					strParams, param, "129456");

			SyncHttpExecute.getIns().executeHttpPost(
					GetApplicationKey.getApplication(),
					MyHttpURL.DEVICE_UPDATE_STATU, requestJson.toString(),
					new TextHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
						}
					});
		}
	}
}
