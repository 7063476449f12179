/*
 * Fetches one page of camera resources for a store on a background thread and reports them to an
 * IOnGetResLsn listener. start stores the listener in a field and launches mRunnable, which fills
 * VideoParams (including the scene id from RoboApp), wraps it and posts to STORE_RESOURCE_LIST.
 * The response handlers read that field when they run, so stop() clearing it silences any later
 * result. On success the body is parsed into VideoResponse, validated, and its rows are copied
 * into ObjResource items by getObjRes; each failure path reports its own code string.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.VideoParams;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.VideoResRow;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.VideoResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;
import com.hikvision.ivms87a0.log.P;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源分类
 */
public class AsyncGetResList {
	private final String TAG = AsyncGetResList.class.getSimpleName();
	/**
	 * Shared by the worker thread and the HTTP callbacks; a second start replaces it, so results
	 * of an earlier, still-running request go to the newest listener.
	 */
	private IOnGetResLsn lsn = null;

	public void start(int page, int pageSize, String storeID, String sessionID,
			String listType, String deviceSerial, IOnGetResLsn lsn) {
		this.lsn = lsn;
		new Thread(new mRunnable(page, pageSize, storeID, sessionID, listType,
				deviceSerial)).start();
	}

	/**
	 * Only detaches the listener; the thread and request still run to completion.
	 */
	public void stop() {
		lsn = null;
	}

	/**
	 * 类名称：mRunnable 类描述：线程中做的事情
	 */
	private class mRunnable implements Runnable {
		private int page, pageSize;
		private String storeID, sessionID;
		private String listType = null;
		private String deviceSerial = null;
		/**
		 * Each runnable gets its own Gson, used both to build the request and to parse the
		 * response.
		 */
		private Gson gson = null;
		private String REQUEST_ID = "10091";

		private mRunnable(int page, int pageSize, String storeID,
				String sessionID, String listType, String deviceSerial) {
			this.page = page;
			this.pageSize = pageSize;
			this.storeID = storeID;
			this.sessionID = sessionID;
			this.deviceSerial = deviceSerial;
			this.listType = listType;
			gson = new Gson();
		}

		@Override
		public void run() {
			VideoParams videoParams = new VideoParams();
			videoParams.setPageNo(page);
			videoParams.setPageSize(pageSize);
			videoParams.setSessionId(sessionID);
			videoParams.setStoreId(storeID);
			videoParams.setDeviceSerial(deviceSerial);
			videoParams.setListType(listType);
			// The scene id is read from the application singleton when the thread runs, not when
			// start is called.
			videoParams.setSceneId(RoboApp.getInstance().sceneId);

			String strParams = videoParams.toParams();
			String strJson = gson.toJson(videoParams);
			JSONObject param = null;
			try {
				param = new JSONObject(strJson);
			} catch (JSONException e) {
				e.printStackTrace();
				// Code "0001" marks that the serialized parameters could not be reparsed as JSON;
				// no request is sent.
				if (lsn != null) {
					lsn.onFail("0001", "json数据封装有误", e.toString());
				}
				return;
			}
			JSONObject requestJson = MyHttpRequestHelper.getRequestJson(
					strParams, param, REQUEST_ID);

			SyncHttpExecute.getIns().executeHttpPost(
					GetApplicationKey.getApplication(),
					MyHttpURL.STORE_RESOURCE_LIST, requestJson.toString(),
					new TextHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							P.I("AsyncGetResList- onFailure");
							// Copying the field into a local keeps the null check and the call on
							// the same reference even if stop runs in between.
							final IOnGetResLsn lsn = AsyncGetResList.this.lsn;
							if (lsn != null) {
								lsn.onFail("0002",
										"无网络或请求超时",
										responseString);
							}

							return;
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							P.I("arg2:" + responseString);
							final IOnGetResLsn lsn = AsyncGetResList.this.lsn;

							Type listType = new TypeToken<VideoResponse>() {
							}.getType();
							VideoResponse respObject = gson.fromJson(responseString,
									listType);

							// validate returns null when the body passes; a non-null result
							// carries the error code and message passed on to the listener. A null
							// parsed body also leaves this null and ends in the "0003" no-data
							// branch.
							IResponseValidatable.ValidateResult validateResult = null;
							if (respObject != null) {
								validateResult = respObject.validate();
							}

							if (validateResult != null) {
								// 服务端返回数据校验失败
								if (lsn != null) {
									lsn.onFail(validateResult.errorCode,
											validateResult.msg, responseString);
								}
							} else {
								// 服务端返回数据校验成功
								if (respObject != null
										&& respObject.getData() != null) {
									// Null rows count as success with an empty list and are
									// checked before the code, whereas a "200" response with an
									// empty rows list fails with "0004".
									if (respObject.getData().getRows() == null) {
										if (lsn != null) {
											lsn.onSuccess(new ArrayList<ObjResource>());
										}
									} else if ("200".equals(respObject
											.getCode())) {
										List<ObjResource> resultList = getObjRes(respObject
												.getData().getRows());
										if (resultList == null
												|| resultList.size() == 0) {
											if (lsn != null) {
												lsn.onFail("0004", "得到长度为0",
														responseString);
											}
										} else {
											if (lsn != null) {
												lsn.onSuccess(resultList);
											}
										}
									} else {
										// A valid body whose code is not "200" is reported as
										// "0003" with the network-failure message.
										if (lsn != null) {
											lsn.onFail("0003",
													"无网络或请求超时",
													responseString);
										}
									}
								} else {
									if (lsn != null) {
										lsn.onFail("0003",
												"服务端未返回数据",
												responseString);
									}
								}
							}
						}
					});

		}

		/**
		 * Builds a new list in the same order as the rows, copying ten fields per row; the row's
		 * resourceStatus becomes the item's isOnline value.
		 */
		private List<ObjResource> getObjRes(ArrayList<VideoResRow> reqList) {
			List<ObjResource> resultList = new ArrayList<ObjResource>();
			for (int i = 0; i < reqList.size(); i++) {
				ObjResource objRes = new ObjResource();
				objRes.setIsOnline(reqList.get(i).getResourceStatus());
				objRes.setChannelNo(reqList.get(i).getChannelNo());
				objRes.setPicUrl(reqList.get(i).getPicUrl());
				objRes.setResourceId(reqList.get(i).getResourceId());
				objRes.setResourceName(reqList.get(i).getResourceName());
				objRes.setResourceSyscode(reqList.get(i).getResourceSyscode());
				objRes.setResourceType(reqList.get(i).getResourceType());
				objRes.setDeviceSerial(reqList.get(i).getDeviceSerial());
				objRes.setDeviceType(reqList.get(i).getDeviceType());
				objRes.setDeviceModel(reqList.get(i).getDeviceModel());
				resultList.add(objRes);
			}
			return resultList;
		}
	}
}
