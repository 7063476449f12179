/*
 * Sends a collect or uncollect request for one store on a background thread and reports the
 * outcome to an ICollectStoreLsn. mRunnable turns the boolean into 1 or 0, adds the session and
 * store ID, converts the params to a JSONObject and posts the wrapped request as a string. A "200"
 * body code first writes the new favorite flag into the local Store table through StoreDeal, then
 * calls onSuccess with the requested state. Other outcomes call onFail. stop only clears the
 * shared listener, so a request in flight still completes and still updates the table.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.store.storeinfo.bean.StoreCollectParams;
import com.hikvision.ivms87a0.function.store.storeinfo.bean.StoreCollectResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步收藏商店
 * 
 *
 */
class AsyncCollectStore {
	private final String TAG = AsyncCollectStore.class.getSimpleName();
	private ICollectStoreLsn lsn = null;

	public void start(String loginAccount, String sessionId, String storeId, boolean isCollect, ICollectStoreLsn lsn) {
		// 先设置回调，避免线程在赋值前回调
		this.lsn = lsn;
		new Thread(new mRunnable(loginAccount, sessionId, storeId, isCollect)).start();
	}

	public void stop() {
		this.lsn = null;
	}

	private class mRunnable implements Runnable {
		private Gson gson = null;
		private String loginAccount = null;
		private String sessionId, storeId;
		private boolean isCollect;

		private mRunnable(String loginAccount, String sessionId, String storeId, boolean isCollect) {
			gson = new Gson();
			this.sessionId = sessionId;
			// 门店id
			this.storeId = storeId;
			this.isCollect = isCollect;
			this.loginAccount = loginAccount;
		}

		@Override
		public void run() {
			StoreCollectParams collectParams = new StoreCollectParams();
			if (isCollect) {
				//收藏
				collectParams.setIsCollectted(1);
			} else {
				//取消收藏
				collectParams.setIsCollectted(0);
			}
			collectParams.setSessionId(sessionId);
			collectParams.setStoreId(storeId);
			String gStrJson = gson.toJson(collectParams);
			JSONObject jsonCollect = null;
			try {
				// Gson output is parsed again as org.json for the request helper. A failure
				// reports "0001" and nothing is sent.
				jsonCollect = new JSONObject(gStrJson);
			} catch (JSONException e) {
				e.printStackTrace();
				if (lsn != null) {
					lsn.onFail("0001", "json数据封装有误");
				}
				return;
			}
			JSONObject requestJson = MyHttpRequestHelper.getRequestJson(collectParams.toParams(), jsonCollect, "10050");
			P.I(TAG + ",URL " + MyHttpURL.COLLECT_STORE);
			// 请求体含sessionId，不写入日志
			P.I(TAG + ",requestJson built");
			// Posts the request JSON as a text body along with the application object. Success is
			// decided by the code inside the body.
			SyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(), MyHttpURL.COLLECT_STORE, requestJson.toString(), new TextHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					P.I(TAG + ",onSuccess, " + responseString);
					StoreCollectResponse response = null;
					try {
						Type listType = new TypeToken<StoreCollectResponse>() {
						}.getType();
						response = gson.fromJson(responseString, listType);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					// A body that is empty or cannot be parsed leaves response null and is
					// reported as "0003".
					if (response != null && response.getCode() != null) {
						if ("200".equals(response.getCode())) {
							// The table is updated before the listener runs, so a listener that
							// reads Store rows sees the new flag. This write also happens after
							// stop.
							StoreDeal.update(loginAccount,storeId,isCollect);
							ICollectStoreLsn curLsn = lsn;
							if (curLsn != null) {
								curLsn.onSuccess(isCollect);
							}
						} else {
							// The helper shortens the server code; a null result is reported as
							// "-1".
							String code = StringSubUtil.getLast2P(response.getCode());
							if (code == null) {
								code = "-1";
							}
							String msg = StringUtil.getTrustString(response.getMessage());
							if (lsn != null) {
								lsn.onFail(code, msg);
							}
						}
					} else {
						if (lsn != null) {
							lsn.onFail("0003", "服务端未返回数据");
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					// Every transport failure, whatever its status, maps to "0002".
					P.I(TAG + ", onFailure arg2=" + responseString);
					if (lsn != null) {
						lsn.onFail("0002", "无网络或请求超时");
					}
				}
			});
		}
	}

}
