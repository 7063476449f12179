/*
 * Fetches one page of a store's devices from a worker thread and converts the rows into ObjDevice
 * objects. start saves the IOnGetDeviceListLsn and runs mRunnable on a new Thread. run fills a
 * DeviceRequsetParam with page number, page size, session and store, converts it through Gson into
 * a JSONObject, wraps it with MyHttpRequestHelper.getRequestJson and posts it to
 * MyHttpURL.DEVICE_LIST via SyncHttpExecute. A "200" response is turned into a list by
 * getDeviceList and passed to onSuccess; anything else becomes onFail with a code, a message and a
 * third string whose content depends on the case. stop nulls the shared listener, and every
 * callback checks it first.
 */
package com.hikvision.ivms87a0.function.devicemng.list.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.devicemng.list.bean.DeviceRequsetParam;
import com.hikvision.ivms87a0.function.devicemng.list.bean.DeviceResponse;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDevice;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.util.LogUtils;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步获取设备
 */
public class AsyncGetDeviceList {

	/**
	 * 回调接口
	 */
	private IOnGetDeviceListLsn lsn = null;

	/**
	 * 异步 获取设备请求 启动方法
	 * 
	 * @param lsn
	 *          异步返回监听器
	 */
	public void start(String sessionId, String storeId, int page, int pageSize,
			IOnGetDeviceListLsn lsn) {
		// Set before Thread.start so the worker thread sees this listener.
		this.lsn = lsn;
		// 创建线程
		new Thread(new mRunnable(sessionId, storeId, page, pageSize)).start();

	}

	/**
	 * 停止调用方法 用户可以在Destory()中调用，停止异步请求
	 */
	public void stop() {
		// Only result delivery stops. The thread and the HTTP request are not cancelled.
		lsn = null;
	}

	/**
	 * 异步获取设备请求线程
	 */
	private class mRunnable implements Runnable {
		// 保存的数据
		private Gson gson = null;

	
		/**
		 * Copies of the start arguments, read once by run.
		 */
		private String sessionId = null;
		private String storeId = null;
		private int page = 0;
		private int pageSize = 0;
	

		/**
		 * 构造函数
		 */
		private mRunnable(String sessionId, String storeId, int page, int pageSize) {
			gson = new Gson();
			this.sessionId = sessionId;			
			this.storeId = storeId;
			this.page = page;
			this.pageSize = pageSize;
		}

		@Override
		public void run() {
			// 先将 待提交的数据封装成 VO 并 格式化为JSON 格式。
			DeviceRequsetParam mRequsetParam = new DeviceRequsetParam();
			// page is sent as the page number unchanged. The worker applies no 0- or 1-based
			// conversion.
			mRequsetParam.setPageNo(this.page);
			mRequsetParam.setPageSize(this.pageSize);
			mRequsetParam.setSessionId(this.sessionId);			
			mRequsetParam.setStoreId(this.storeId);			

			// The params string is taken before JSON serialization, from the same populated param.
			String strParams = mRequsetParam.toParams();

			// 将获取设备的参数封装为Json格式
			String strJson = gson.toJson(mRequsetParam);
			JSONObject obj = null;
			try {
				obj = new JSONObject(strJson);
			} catch (JSONException e) {
				e.printStackTrace();
				if (lsn != null) {
					// Here the third argument carries the request JSON that failed to parse, not a
					// response.
					lsn.onFail("0001", "json数据封装有误",strJson);
					return;
				}
			}

			// 在请求数据外部封装其他信息
			JSONObject requestJson = MyHttpRequestHelper.getRequestJson(
					strParams, obj, "10020");
			
			// Logs the full wrapped request, including sessionId.
			LogUtils.debug("AsyncGetDeviceList RequestJson,"+requestJson.toString());
			// 异步执行
			SyncHttpExecute.getIns().executeHttpPost(
					GetApplicationKey.getApplication(),
					MyHttpURL.DEVICE_LIST, requestJson.toString(),
					new TextHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							LogUtils.debug("AsyncGetDeviceList , onSuccess ,"+responseString);
							DeviceResponse mResponse = null;
							try {
								Type listType = new TypeToken<DeviceResponse>() {
								}.getType();
								// A parse failure leaves mResponse null. That case reports "0003"
								// with the raw response text.
								mResponse = gson.fromJson(responseString,
										listType);
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
							}

							// 先判断 mResponse是否为Null，
							if (mResponse != null && mResponse.getCode() != null) {

								// 判断返回值是否获取设备成功
								if ("200".equals(mResponse.getCode())) {
									// 异步查询设备成功
									List<ObjDevice> result = getDeviceList(mResponse);
									// 回调获取设备成功
									if (lsn != null) {
										// result is never null. It is an empty list when the
										// response has no data or rows.
										lsn.onSuccess(result);
									}
								} else {// 异步查询设备失败
										// 处理服务端返回错误
									if (lsn != null) {
										String msg = StringUtil
												.getTrustString(mResponse
														.getMsg());
										String code = StringSubUtil
												.getLast2P(mResponse.getCode());
										if (code == null) {
											code = "-1";
										}
										// Server-reported errors pass an empty string as the third
										// argument.
										lsn.onFail(code, msg,"");
									}
								}
							} else {
								if (lsn != null) {
									// The raw response text is forwarded so the caller can inspect
									// what arrived.
									lsn.onFail("0003", "服务端未返回数据",responseString);
								}

							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {

							if (lsn != null) {
								// Transport failures pass on whatever body the failure carried.
								lsn.onFail("0002", "无网络或请求超时",responseString);
							}
						}
					});

		}

		/**
		 * Copies each non-null row field by field into a new ObjDevice, in row order. Null rows
		 * are skipped, so rows [A, null, B] yield two devices, A then B. Missing data or rows
		 * gives an empty list.
		 */
		private ArrayList<ObjDevice> getDeviceList(DeviceResponse mResponse) {
			ArrayList<ObjDevice> result = new ArrayList<ObjDevice>();
			if (mResponse.getData() != null
					&& mResponse.getData().getRows() != null) {
				for (int i = 0; i < mResponse.getData().getRows().size(); i++) {
					DeviceResponse.Row mRow = mResponse.getData().getRows().get(i);
					if (mRow != null) {
						ObjDevice mobj = new ObjDevice();
						mobj.setDeviceId(mRow.getDeviceId());
						mobj.setDeviceName(mRow.getDeviceName());
						mobj.setDeviceSyscode(mRow.getDeviceSyscode());
						mobj.setDeviceType(mRow.getDeviceType());
						mobj.setDeviceStatus(mRow.getDeviceStatus());
						mobj.setDeviceSerial(mRow.getDeviceSerial());
						mobj.setIsEncrypt(mRow.getIsEncrypt());
						mobj.setIsOnline(mRow.getIsOnline());
						mobj.setPicUrl(mRow.getPicUrl());
						mobj.setImageUrl(mRow.getImageUrl());
						mobj.setResTypeList(mRow.getResTypeList());
						result.add(mobj);
					}

				}
			}

			return result;

		}
	}
}
