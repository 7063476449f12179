/*
 * Sends a rename request for a resource on a new thread and reports the outcome to an IRenameLsn.
 * start stores the listener and runs mRunnable. The runnable packs the arguments into
 * DeviceResRenameParams, turns them into a JSON object, wraps it with MyHttpRequestHelper and
 * posts it to the rename URL. The response handler parses the reply as DeviceResRenameResponse and
 * calls onSuccess or onFail. stop only clears the shared listener field, so the request still
 * runs, but callbacks that check that field afterwards report nothing.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.DeviceResRenameParams;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.DeviceResRenameResponse;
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
 * 设备通道修改名字自定义接口异步网络请求类
 */
public class AsyncDResRename {

	/**
	 * Prefix for the log lines written through P.I.
	 */
	private static String TAG = AsyncDResRename.class.getSimpleName();

	/**
	 * Read by every running mRunnable of this instance; a new start replaces the listener for any
	 * earlier request still in flight.
	 */
	private IRenameLsn lsn = null;

	/**
	 * 启动异步网络请求
	 * 
	 * @param sessionId
	 *            会话标识
	 * @param sourceType
	 *            资源类型
	 * @param resourceId
	 *            通道id
	 * @param newName
	 *            通道自定义名字
	 * @param devSerial
	 *            设备序列号
	 * @param detectorSerial
	 *            门磁序列号
	 * @param changeName
	 *            探头的名字
	 * @param lsn
	 *            回调
	 */

	public void start(String sessionId, int sourceType, String resourceId,
			String newName, String devSerial, String detectorSerial,
			String changeName, IRenameLsn lsn) {

		// Stored before the thread starts, because the worker reports only through this field.
		this.lsn = lsn;
		// Each call starts its own thread; earlier threads are neither limited nor joined.
		new Thread(new mRunnable(sessionId, sourceType, resourceId, newName,
				devSerial, detectorSerial, changeName)).start();
	}

	/**
	 * 停止异步网络请求
	 */
	public void stop() {

		lsn = null;
	}

	/**
	 * 内部网络请求执行类
	 */
	private class mRunnable implements Runnable {

		private Gson gson = null;
		private String sessionId;

		private String resourceId = null;
		private String resourcName = null;
		private int sourceType = 0;

		private String devSerial = null;
		private String detectorSerial = null;
		private String changeName = null;

		private mRunnable(String sessionId, int sourceType, String resourceId,
				String newName, String devSerial, String detectorSerial,
				String changeName) {

			this.sessionId = sessionId;
			this.sourceType = sourceType;
			this.resourceId = resourceId;
			this.resourcName = newName;
			this.changeName = changeName;
			this.detectorSerial = detectorSerial;
			this.devSerial = devSerial;

			// Each runnable owns one Gson, used both to serialize the parameters and to parse the
			// reply.
			gson = new Gson();
		}

		@Override
		public void run() {

			// ==== 封装json数据
			DeviceResRenameParams resRenameParams = new DeviceResRenameParams();
			resRenameParams.setResourceId(resourceId);
			// 名字
			resRenameParams.setResourceName(resourcName);
			// 会话标识
			resRenameParams.setSessionId(sessionId);
			resRenameParams.setChangeName(changeName);
			// source类型
			resRenameParams.setSourceType(sourceType);
			// 门磁序列号
			resRenameParams.setDetectorSerial(detectorSerial);
			// 设备序列号
			resRenameParams.setDevSerial(devSerial);

			// The Gson string is parsed back into an org.json JSONObject, the type getRequestJson
			// takes as its second argument.
			String strJson = gson.toJson(resRenameParams);

			JSONObject jsonParams = null;

			try {
				jsonParams = new JSONObject(strJson);
			} catch (JSONException e) {
				e.printStackTrace();
				if (lsn != null) {
					// With a listener set, a failure to build the JSON is reported as 0001 and the
					// method returns before sending.
					lsn.onFail("0001", "json\u6570\u636e\u5c01\u88c5\u6709\u8bef");
					return;
				}
			}

			JSONObject requestJson = MyHttpRequestHelper.getRequestJson(
					resRenameParams.toParams(), jsonParams, "10074");
			// 准备请求
			P.I(TAG + ", RequestJson," + requestJson.toString());

			// The request JSON is posted as a string to MyHttpURL.DEVICE_RES_RENAME; the handler
			// below receives the reply body as text.
			SyncHttpExecute.getIns().executeHttpPost(
					GetApplicationKey.getApplication(),
					MyHttpURL.DEVICE_RES_RENAME, requestJson.toString(),
					new TextHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							P.I(TAG + " , onSuccess ,"
									+ responseString);
							// Stays null when the body is not valid JSON, and an empty body also
							// parses to null; both cases end in the 0003 branch.
							DeviceResRenameResponse httpResponse = null;
							try {
								// ==== 解析json
								Type httpResponseType = new TypeToken<DeviceResRenameResponse>() {
								}.getType();
								httpResponse = gson.fromJson(responseString,
										httpResponseType);

							} catch (JsonSyntaxException e) {
								// json解析异常
								e.printStackTrace();
							}

							// Three outcomes: the code string 200 is success, any other non-null
							// code is a server error, and a missing response or code is reported
							// as 0003.
							if (httpResponse != null
									&& httpResponse.getCode() != null) {
								if ("200".equals(httpResponse.getCode())) {

									// Read once into a local so that a stop between the check and
									// the call cannot null it. onSuccess gets resourceId or, if
									// that is null, detectorSerial, and newName or, if that is
									// null, changeName, each chosen separately. For example,
									// start(s, 1, null, null, dev, "D1", "Door", l) reports ("D1",
									// "Door").
									IRenameLsn okLsn = lsn;
									if (okLsn != null) {

										// 操作成功

										okLsn
												.onSuccess(
														resourceId != null ? resourceId
																: detectorSerial,
														resourcName != null ? resourcName
																: changeName);
									}
								} else {
									if (lsn != null) {
										// 操作失败
										String msg = StringUtil
												.getTrustString(httpResponse
														.getMessage());
										// The reported code is the result of
										// StringSubUtil.getLast2P on the server code, with -1 used
										// when that is null; the message first goes through
										// StringUtil.getTrustString.
										String code = StringSubUtil
												.getLast2P(httpResponse
														.getCode());
										lsn
												.onFail(
														code != null ? code : "-1",
														msg);
									}
								}

							} else {
								if (lsn != null) {
									lsn.onFail("0003",
											"\u670d\u52a1\u7aef\u672a\u8fd4\u56de\u6570\u636e");
								}
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {

							// Every transport failure is reported as 0002, whatever the status
							// code.
							P.I(TAG + " , onFailure ," + responseString);

							if (lsn != null) {

								lsn.onFail("0002",
										"\u65e0\u7f51\u7edc\u6216\u8bf7\u6c42\u8d85\u65f6");
							}

						}

					});
		}

	}

}
