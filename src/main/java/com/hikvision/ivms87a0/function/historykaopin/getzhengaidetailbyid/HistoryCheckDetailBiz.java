/*
 * Fetches one historical check record by id over HTTP on a background thread and reports the
 * parsed result to a listener. getHisCheckDetail replaces any earlier request holder, and that
 * holder's stop() clears its listener, so late replies to the older request are dropped. The
 * worker thread builds the request from HistoryCheckDetailParams, posts it, and routes the reply
 * by recordType. A recordType of 0 is parsed into HistoryCheckDetailResponse and 1 into
 * AbarDetailResponse, and each ends in at most one success or fail callback. Any other recordType
 * produces no callback at all.
 */
package com.hikvision.ivms87a0.function.historykaopin.getzhengaidetailbyid;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.history.detail.bean.HistoryCheckDetailParams;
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

public class HistoryCheckDetailBiz implements IHistoryCheckDetailBiz {
	
	/**
	 * Holds the latest request only; every call to getHisCheckDetail replaces it.
	 */
	private AsyncHisCheckDetail asyncHisCheckDetail;

	@Override
	public void getHisCheckDetail(int recordType, String commentId, String offLine, IOnGetHisCheckDetailListener listener) {
		// Detaching the previous holder's listener first means a reply to an older request that
		// arrives after a newer call reaches no one.
		if(null != asyncHisCheckDetail){
			asyncHisCheckDetail.stop();
			asyncHisCheckDetail = null;
		}
		asyncHisCheckDetail = new AsyncHisCheckDetail();
		asyncHisCheckDetail.start(recordType, commentId, offLine, listener);
	}

	private static class AsyncHisCheckDetail{
		
		private final String TAG = getClass().getSimpleName();
		
		/**
		 * Read by the result handlers when the reply arrives, not when the request starts, so
		 * calling stop() before the reply suppresses every callback.
		 */
		private IOnGetHisCheckDetailListener listener;
		
		public void start(int recordType, String commentId, String offLine, IOnGetHisCheckDetailListener listener){
			this.listener = listener;
			new Thread(new MRunnable(recordType, commentId, offLine)).start();
		}
		
		public void stop(){
			listener = null;
		}

		/**
		 * Checks the reply in this order: unparseable JSON or a null body fails with 0003; a code
		 * other than "200" fails with the code from StringSubUtil.getLast2P, or -1 if that returns
		 * null, plus the server message; code 200 with no data fails with 0003; anything else
		 * succeeds. Every failure passes the raw response string along.
		 */
		private void onSuccessAbarbeitung(String responseString) {
			// Copied to a local once, so the null check and the callback use the same value even
			// if stop() runs in between.
			IOnGetHisCheckDetailListener listener = this.listener;
			Gson gson = new Gson();
			AbarDetailResponse response = null;
			try{
				Type listType = new TypeToken<AbarDetailResponse>(){}.getType();
				response = gson.fromJson(responseString, listType);
			}catch(JsonSyntaxException e){
				e.printStackTrace();
			}
			if(null == response){
				if(null != listener){
					listener.onFailAbarbeitung("0003", "服务端未返回数据", responseString);
				}
			}else if(!"200".equals(response.getCode())){
				String code = StringSubUtil.getLast2P(response.getCode());
				if(code == null) {
					code = "-1";
				}
				String msg = StringUtil.getTrustString(response.getMessage());
				if(null != listener){
					listener.onFailAbarbeitung(code, msg, responseString);
				}
			}else if(null == response.getData()){
				P.I(TAG + " null == response || null == response.getData()");
				if(null != listener){
					listener.onFailAbarbeitung("0003", "服务端未返回数据", responseString);
				}
			}else{
				if(null != listener){
					listener.onSuccessAbarbeitung(response);
				}
			}
		}

		/**
		 * Uses the same decision order as onSuccessAbarbeitung, but parses into
		 * HistoryCheckDetailResponse and uses the CheckDetail callbacks.
		 */
		public void onSuccessCheckDetail (String responseString) {
			IOnGetHisCheckDetailListener listener = this.listener;
			
			Gson gson = new Gson();
			HistoryCheckDetailResponse response = null;
			try{
				Type listType = new TypeToken<HistoryCheckDetailResponse>(){}.getType();
				response = gson.fromJson(responseString, listType);
			}catch(JsonSyntaxException e){
				e.printStackTrace();
			}
			if(null == response){
				P.I(TAG + " null == response ");
				if(null != listener){
					listener.onFailCheckDetail("0003", "服务端未返回数据", responseString);
				}
			}else if(!"200".equals(response.getCode())){
				String code = StringSubUtil.getLast2P(response.getCode());
				if(code == null) {
					code = "-1";
				}
				String msg = StringUtil.getTrustString(response.getMessage());
				
				if(null != listener){
					listener.onFailCheckDetail(code, msg, responseString);
				}
			}else if(null == response.getData()){
				P.I(TAG + " null == response.getData()");
				if(null != listener){
					listener.onFailCheckDetail("0003", "服务端未返回数据", responseString);
				}
			}else{
				if(null != listener){
					listener.onSuccessCheckDetail(response);
				}
			}
		}
		
		private class MRunnable implements Runnable{

			private Gson gson = new Gson();
			final int recordType;
			String commentId;
			String offLine;
			public MRunnable(int recordType, String commentId, String offLine){
				this.recordType = recordType;
				this.commentId = commentId;
				this.offLine = offLine;
			}
			
			@Override
			public void run() {
				HistoryCheckDetailParams params = new HistoryCheckDetailParams();
				params.setCommentId(commentId);
				// The one id fills both the commentId and the recoredId fields.
				params.setRecoredId(commentId);
				params.setRecordType(recordType);
				params.setType(offLine);

				String strParam = gson.toJson(params);
				// If the Gson output can't be parsed here, jsonParam stays null and is passed on
				// as it is.
				JSONObject jsonParam=null;
				try {
					jsonParam = new JSONObject(strParam);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Builds the request body from both forms of the parameters and the fixed code
				// "10050".
				JSONObject requestJson = MyHttpRequestHelper.getRequestJson(params.toParams(),jsonParam,"10050");
				
				SyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(), MyHttpURL.GET_CHECK_DETAIL_BY_RECORD_ID, requestJson.toString(), new TextHttpResponseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						
						P.I(TAG + ",onSuccess, " + responseString);
						// Only 0 and 1 lead to a callback; other values are just logged.
						if(recordType == 0){
							onSuccessCheckDetail(responseString);
						}else if(recordType == 1){
							onSuccessAbarbeitung(responseString);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						P.I(TAG + ", onFailure arg2=" + responseString);
						// Transport failures report code 0002 for either record type, again
						// through the listener as it stands now.
						final IOnGetHisCheckDetailListener currentListener = listener;
						if(null != currentListener){
							if(recordType == 0){
								currentListener.onFailCheckDetail("0002", "无网络或请求超时", responseString);
							}else if(recordType == 1){
								currentListener.onFailAbarbeitung("0002", "无网络或请求超时", responseString);
							}
						}
					}
				});
			}

		}
		
	}
}
