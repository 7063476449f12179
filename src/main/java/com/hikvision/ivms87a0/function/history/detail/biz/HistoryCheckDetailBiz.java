/*
 * Fetches one history record's detail over HTTP on a new thread and hands the parsed result, or a
 * coded failure, to a listener. getHisCheckDetail detaches the previous request's listener before
 * starting a new AsyncHisCheckDetail, so only the newest request reports back. The worker posts a
 * JSON body built from the session, record id and offline flag, and recordType picks the parser: 0
 * reads a HistoryCheckDetailResponse, 1 an AbarDetailResponse. Both parsers apply the same checks
 * in order: unparsable body, non-200 code, missing data, then success.
 */
package com.hikvision.ivms87a0.function.history.detail.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.history.detail.bean.HistoryCheckDetailParams;
import com.hikvision.ivms87a0.function.history.detail.bean.HistoryCheckDetailResponse;
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.Logger;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryCheckDetailBiz implements IHistoryCheckDetailBiz {

	private AsyncHisCheckDetail asyncHisCheckDetail;

	@Override
	public void getHisCheckDetail(String sessionId, int recordType, String commentId, String offLine, IOnGetHisCheckDetailListener listener) {
		// Stopping first means a slower earlier reply finds a null listener and is dropped instead
		// of overwriting the newer result; the earlier thread and request still run to completion.
		if (null != asyncHisCheckDetail) {
			asyncHisCheckDetail.stop();
			asyncHisCheckDetail = null;
		}
		asyncHisCheckDetail = new AsyncHisCheckDetail();
		asyncHisCheckDetail.start(sessionId,recordType,commentId,offLine,listener);
	}

	private static class AsyncHisCheckDetail {
		private final String TAG = getClass().getSimpleName();

		/**
		 * Volatile because stop() writes it on the caller's thread while the HTTP callbacks read
		 * it on another.
		 */
		private volatile IOnGetHisCheckDetailListener listener;

		public void start(String sessionId, int r, String c, String offLine, IOnGetHisCheckDetailListener listener) {
			this.listener = listener;
			Thread mThread = new Thread(new MRunnable(sessionId,r,c,offLine));
			mThread.start();
		}

		public void stop() {
			listener = null;
		}

		/**
		 * Parses the rectification reply. A body Gson cannot parse, or an empty one that yields
		 * null, reports 0003; a code other than "200" reports the code from
		 * StringSubUtil.getLast2P, or -1 when that returns null, with the server message; a 200
		 * reply without data reports 0003; only then is success delivered.
		 */
		private void onSuccessAbarbeitung(int statusCode, Header[] headers, String responseString) {
			// Read once into a local so a concurrent stop() between the null check and the call
			// cannot cause a NullPointerException.
			IOnGetHisCheckDetailListener listener = this.listener;
			Gson gson = new Gson();
			AbarDetailResponse response = null;
			try {
				Type abniTypeTk = new TypeToken<AbarDetailResponse>(){}.getType();
				response = gson.fromJson(responseString, abniTypeTk);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if(null == response){
				if (null != listener) {
					listener.onFailAbarbeitung("0003", "服务端未返回数据", responseString);
				}
			} else if(!"200".equals(response.getCode())){
				String code = StringSubUtil.getLast2P(response.getCode());
				if (null == code) {
					code = "-1";
				}
				String msg = StringUtil.getTrustString(response.getMessage());
				if (null != listener) {
					listener.onFailAbarbeitung(code, msg, responseString);
				}
			} else if(null == response.getData()){
				P.I(TAG + " null == response || null == response.getData()");
				if (null != listener) {
					listener.onFailAbarbeitung("0003", "服务端未返回数据", responseString);
				}
			} else {
				if (null != listener) {
					listener.onSuccessAbarbeitung(response);
				}
			}
		}

		/**
		 * Same checks and codes as onSuccessAbarbeitung, applied to the spot-check reply and
		 * reported through the CheckDetail callbacks.
		 */
		public void onSuccessCheckDetail(int statusCode, Header[] headers, String responseString) {
			IOnGetHisCheckDetailListener listener = this.listener;
			Gson gson = new Gson();
			HistoryCheckDetailResponse response = null;
			try {
				Type mType = new TypeToken<HistoryCheckDetailResponse>(){}.getType();
				response = gson.fromJson(responseString, mType);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if(null == response){
				P.I(TAG + " null == response ");
				if (null != listener) {
					listener.onFailCheckDetail("0003", "服务端未返回数据", responseString);
				}
			}else if(!"200".equals(response.getCode())){
				String code = StringSubUtil.getLast2P(response.getCode());
				if (null == code) {
					code = "-1";
				}
				String msg = StringUtil.getTrustString(response.getMessage());
				if (null != listener) {
					listener.onFailCheckDetail(code, msg, responseString);
				}
			}else if(null == response.getData()) {
				P.I(TAG + " null == response.getData()");
				if (null != listener) {
					listener.onFailCheckDetail("0003", "服务端未返回数据", responseString);
				}
			}else {
				if (null != listener) {
					listener.onSuccessCheckDetail(response);
				}
			}

		}

		private class MRunnable implements Runnable {
			Gson gson = new Gson();
			String sessionId;
			final int recordType;
			String commentId;
			String offLine;
			public MRunnable(String sessionId, int type , String id, String offLine) {
				this.sessionId = sessionId;
				recordType = type;
				commentId = id;
				this.offLine = offLine;

			}

			@Override
			public void run() {
				HistoryCheckDetailParams mParams = new HistoryCheckDetailParams();
				mParams.setSessionId(sessionId);
				mParams.setCommentId(commentId);
				// The record id is sent with the same value as the comment id.
				mParams.setRecoredId(commentId);
				mParams.setRecordType(recordType);
				mParams.setType(offLine);

				String strParam = gson.toJson(mParams);
				JSONObject jsonParam = null;
				try {
					jsonParam = new JSONObject(strParam);
				} catch (JSONException e) {
					e.printStackTrace();
					Logger.e(TAG, "JSON拼接有误,strParam=" + strParam + ",error=" + e.toString());
				}
				JSONObject httpRequestJson = MyHttpRequestHelper.getRequestJson(mParams.toParams(), jsonParam, "10050");
				SyncHttpExecute.getIns().executeHttpPost(
				RoboApp.getInstance().getApplicationContext(),
				"https://ls.cloud-service.example/v1/app/getCheckDetailByRecordId",
				httpRequestJson.toString(),
				new TextHttpResponseHandler(){
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String responseString) {
						P.I(TAG + ",onSuccess, " + responseString);
						// recordType 0 selects the check-detail parser and 1 the rectification
						// parser; any other value reaches neither, so the listener hears nothing.
						if (recordType == 0) {
							onSuccessCheckDetail(statusCode, headers, responseString);
						} else if (recordType == 1) {
							onSuccessAbarbeitung(statusCode, headers, responseString);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						P.I(TAG + ", onFailure arg2=" + responseString);
						Logger.i(TAG, "onFailure 请求失败,reason=" + responseString);
						// Transport failures such as no network or a timeout are reported as code
						// 0002 through whichever failure callback matches recordType.
						IOnGetHisCheckDetailListener currentListener = listener;
						if(null != currentListener){
							if (recordType == 0) {
								currentListener.onFailCheckDetail("0002", "无网络或请求超时", responseString);
							} else if (recordType == 1) {
								currentListener.onFailAbarbeitung("0002", "无网络或请求超时", responseString);
							}
						}
					}
				});
			}
		}
	}
}
