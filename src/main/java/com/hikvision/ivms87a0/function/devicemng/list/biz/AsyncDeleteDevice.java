/*
 * Deletes a device on the server from a worker thread. start stores the IOnDeleteLsn and runs
 * mRunnable on a new Thread. That thread builds a DeviceDeleteParam, turns it into a JSONObject
 * via Gson, wraps it with MyHttpRequestHelper.getRequestJson and posts it to
 * MyHttpURL.DEVICE_DELETE through SyncHttpExecute. The handler maps a "200" code to onSuccess and
 * every other outcome to onFail with a code and message. The caller and the worker share the lsn
 * field. Every callback site checks it for null, so stop silences any later results.
 */
package com.hikvision.ivms87a0.function.devicemng.list.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.devicemng.list.bean.DeviceDeleteParam;
import com.hikvision.ivms87a0.function.devicemng.list.bean.DeviceDeleteResponse;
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
 * 异步 删除设备 实现类
 */
class AsyncDeleteDevice {
	private static String TAG = AsyncDeleteDevice.class.getSimpleName();

	/**
	 * 回调接口
	 */
	private IOnDeleteLsn lsn = null;

	/**
	 * 异步删除设备请求 启动方法
	 * 
	 * @param sessionID
	 *            sessionID
	 * @param deviceSerial
	 *            需要删除的设备序列号
	 * @param deviceId
	 *            需要删除的设备ID
	 * @param lsn
	 *            异步返回监听器
	 */
	public void start(String sessionID, String deviceSerial, String deviceId,
			IOnDeleteLsn lsn) {
		// Assigned before Thread.start, which makes the value visible to the worker thread.
		this.lsn = lsn;
		new Thread(new mRunnable(sessionID, deviceSerial, deviceId)).start();


	}

	/**
	 * 停止调用方法 用户可以在Destory()中调用，停止异步请求
	 */
	public void stop() {
		// 在调用停止方法时将lsn 设置为null,不再进行信息反馈
		lsn = null;
	}

	/**
	 * 异步删除设备请求 线程
	 */
	private class mRunnable implements Runnable {

		/**
		 * 待删除的设备的序列号
		 */
		private String serial;

		private String sessionId;
		/**
		 * 待删除的设备ID
		 */
		private String deviceId;

		/**
		 * One Gson instance serves both to serialize the request and to parse the response.
		 */
		private Gson gson = null;

		/**
		 * 构造方法
		 */
		private mRunnable(String sessionID, String serial, String deviceId) {
			this.serial = serial;
			this.sessionId = sessionID;
			this.deviceId = deviceId;

			gson = new Gson();

		}

		@Override
		public void run() {
			// 创建请求数据
			DeviceDeleteParam mParam = new DeviceDeleteParam();
			mParam.setDeviceId(deviceId);
			mParam.setDeviceSerial(serial);
			mParam.setSessionId(sessionId);

			String strJson = gson.toJson(mParam);
			JSONObject obj = null;
			try {
				// The Gson text is re-parsed into an org.json object so it can be passed to
				// getRequestJson. If that fails, "0001" is reported and nothing is sent.
				obj = new JSONObject(strJson);
			} catch (JSONException e) {
				e.printStackTrace();
				if (lsn != null) {
					lsn.onFail("0001", "json数据封装有误");
				}
				return;
			}

			// The toParams string and the JSON object are built from the same populated param.
			String strParams = mParam.toParams();
			JSONObject requestJson = MyHttpRequestHelper.getRequestJson(
					strParams, obj, "10060");

			P.I(TAG + "requestJson="+requestJson.toString());
			// 异步执行
			SyncHttpExecute.getIns().executeHttpPost(
					GetApplicationKey.getApplication(),
					MyHttpURL.DEVICE_DELETE, requestJson.toString(),
					new TextHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							P.I(TAG + "onSuccess="+responseString);
							DeviceDeleteResponse mResponse = null;
							try {
								Type listType = new TypeToken<DeviceDeleteResponse>() {
								}.getType();
								// Malformed response text leaves mResponse null, which falls
								// through to the "0003" branch below.
								mResponse = gson.fromJson(responseString,
										listType);
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
							}

							
							if (mResponse != null
									&& mResponse.getCode() != null) {
								// 判断返回数据中的错误代码是否为中断错误，若是中断错误直接提示并回调用户，不需要进行其余操作
								if (mResponse.getCode().equals("2200555")) {
									// 回调删除失败
									if (lsn != null) {
										// This code and the server message are passed on
										// unchanged, without the getLast2P reduction used for
										// other errors.
										lsn.onFail("2200555",
												mResponse.getMessage());
									}

								} else if ("200".equals(mResponse.getCode())) {
									if (lsn != null) {
										// Reports the device id given to start, not a value read
										// from the response.
										lsn.onSuccess(deviceId);
									}
								} else {
									if (lsn != null) {
										String msg = StringUtil
												.getTrustString(mResponse
														.getMessage());
										// The server code is shortened by getLast2P. A null result
										// is reported as "-1".
										String code = StringSubUtil
												.getLast2P(mResponse.getCode());
										if (code == null) {
											code = "-1";
										}
										lsn.onFail(code, msg);
									}
								}
							} else {
								// 服务器未返回数据
								if (lsn != null) {
									lsn.onFail("0003", "服务端未返回数据");
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							P.I(TAG + "onFailure="+responseString);
							if (lsn != null) {
								// Every transport failure, whatever its status, becomes "0002".
								lsn.onFail("0002", "无网络或请求超时");
							}
						}
					});
		}
	}

}
