/*
 * Fetches one page of a store's resource list on a background thread and hands the caller two
 * lists, device resources and detectors, through IOnGetResourceListLsn. start() stores the
 * listener on the outer instance and launches an mRunnable. The runnable builds a
 * ResourceRequsetParam, wraps it with MyHttpRequestHelper and posts it to
 * MyHttpURL.STORE_RESOURCE_LIST. The response handler parses the body with Gson, then either maps
 * the rows into new bean lists or reports a failure code. The listener field is the only state
 * shared between the calling thread and the request, and stop() clears it so any later result is
 * dropped.
 */
package com.hikvision.ivms87a0.function.devicemng.list.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ResourceRequsetParam;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ResourceResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncGetResourceList {

	/**
	 * Read at each callback point rather than captured, so nulling it in stop() also mutes a
	 * request already in flight; a second start() on the same instance replaces the listener for
	 * both runs.
	 */
	private IOnGetResourceListLsn lsn = null;

	/**
	 * Carries the request arguments into the worker thread; the same Gson instance serialises the
	 * request bean and later parses the reply.
	 */
	private class mRunnable implements Runnable {

		private Gson gson = null;
		private String sessionId = null;
		private String storeId = null;
		private String listType = null;
		private String deviceSerial = null;
		private String deviceId = null;
		private int page = 0, pageSize = 0;

		private mRunnable(String sessionId, String storeId, String listType,
				String deviceSerial, String deviceId, int page, int pageSize) {
			gson = new Gson();
			this.sessionId = sessionId;
			this.storeId = storeId;
			this.page = page;
			this.pageSize = pageSize;
			this.deviceSerial = deviceSerial;
			this.listType = listType;
			this.deviceId = deviceId;
		}

		@Override
		public void run() {

			// The request bean is filled from every constructor argument; page and pageSize go out
			// as given, with no check for zero or negative values.
			ResourceRequsetParam deviceRequsetParam = new ResourceRequsetParam();
			deviceRequsetParam.setPageNo(page);
			deviceRequsetParam.setPageSize(pageSize);
			deviceRequsetParam.setSessionId(sessionId);
			deviceRequsetParam.setStoreId(storeId);
			deviceRequsetParam.setDeviceSerial(deviceSerial);
			deviceRequsetParam.setListType(listType);
			deviceRequsetParam.setDeviceId(deviceId);
			// When listType is "4", deviceId is also sent as nvrDevId; the null check comes first,
			// so a null listType simply skips this.
			if (listType != null && listType.equals("4")) {
				deviceRequsetParam.setNvrDevId(deviceId);
			}
			// The same bean is rendered twice, as a toParams() string and as Gson JSON re-read
			// into a JSONObject, and both go to MyHttpRequestHelper.getRequestJson together with
			// the string "10020".
			String strParams = deviceRequsetParam.toParams();

			String strJson = gson.toJson(deviceRequsetParam);

			JSONObject jsonParams = null;
			// A JSONException here is reported as code "0001" along with the JSON text that could
			// not be read.
			try {
				jsonParams = new JSONObject(strJson);
			} catch (JSONException e) {
				e.printStackTrace();
				if (lsn != null) {
					lsn.onFail("0001", "json数据封装有误", strJson);
					return;
				}
			}

			JSONObject requestJson = MyHttpRequestHelper.getRequestJson(strParams, 
					jsonParams, "10020");

			SyncHttpExecute.getIns().executeHttpPost(
					GetApplicationKey.getApplication(),
					MyHttpURL.STORE_RESOURCE_LIST, requestJson.toString(),
					new TextHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseBody) {
							// A body Gson cannot parse leaves response null, so it ends in the
							// "0003" branch below, together with any reply lacking a code, and the
							// raw body is passed on.
							ResourceResponse response = null;
							try {
								final Type listType = new TypeToken<ResourceResponse>() {
								}.getType();
								response = gson.fromJson(responseBody, listType);
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
							}

							if (response == null || response.getCode() == null) {
								if (lsn != null) {
									lsn.onFail("0003", "服务端未返回数据",
											responseBody);
								}
								return;
							} else {
								// Only the string "200" counts as success; both lists are built
								// before the listener is checked and are empty, never null, when
								// data or its arrays are absent.
								if ("200".equals(response.getCode())) {
									List<ObjDeviceResource> resources = getDeviceList(response);
									List<ObjDetector> detectors = getDetectorList(response);
									if (lsn != null) {
										lsn.onSuccess(resources, detectors);
									}
								} else {
									if (lsn != null) {
										// Any other code is reported as the value
										// StringSubUtil.getLast2P gives for it, or "-1" when that
										// is null, with the message passed through
										// StringUtil.getTrustString and an empty body string.
										String msg = StringUtil
												.getTrustString(response
														.getMessage());
										String code = StringSubUtil
												.getLast2P(response.getCode());
										if (code == null) {
											code = "-1";
										}
										lsn.onFail(code, msg, "");
									}
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseBody, Throwable throwable) {
							// Failures reported by the HTTP handler map to code "0002" along with
							// whatever body arrived.
							if (lsn != null) {
								lsn.onFail("0002", "无网络或请求超时", responseBody);
							}
						}

					});

		}

		/**
		 * Copies each non-null detector into a new ObjDetector and skips null entries, so [a,
		 * null, b] yields two items; the nested CcDeviceDTO is copied field by field only when
		 * present and is otherwise left null.
		 */
		private List<ObjDetector> getDetectorList(ResourceResponse response) {
			ArrayList<ObjDetector> resultList = new ArrayList<ObjDetector>();

			if (response.getData() == null
					|| response.getData().getDetectors() == null) {
				return resultList;
			}

			for (int i = 0; i < response.getData().getDetectors().size(); i++) {
				ResourceResponse.Detector row = response.getData().getDetectors().get(i);
				if (row != null) {
					ObjDetector device = new ObjDetector();

					ObjDetector.CcDeviceDTO ccDeviceDTO = null;
					if (row.getCcDeviceDTO() != null) {
						ccDeviceDTO = new ObjDetector.CcDeviceDTO();
						ccDeviceDTO.setImageUrl(row.getCcDeviceDTO()
								.getImageUrl());
						ccDeviceDTO
								.setDeviceId(row.getCcDeviceDTO().getDeviceId());
						ccDeviceDTO.setDeviceModel(row.getCcDeviceDTO()
								.getDeviceModel());
						ccDeviceDTO.setDeviceName(row.getCcDeviceDTO()
								.getDeviceName());
						ccDeviceDTO.setDeviceStatus(row.getCcDeviceDTO()
								.getDeviceStatus());
						ccDeviceDTO.setDeviceSyscode(row.getCcDeviceDTO()
								.getDeviceSyscode());
						ccDeviceDTO.setDeviceType(row.getCcDeviceDTO()
								.getDeviceType());
						ccDeviceDTO.setIsRelate(row.getCcDeviceDTO()
								.getIsRelate());
						ccDeviceDTO.setStoreId(row.getCcDeviceDTO()
								.getStoreId());
					}

					device.setOuterEnable(row.getOuterEnable());
					device.setCcDeviceDTO(ccDeviceDTO);
					device.setDetectorSerial(row.getDetectorSerial());
					device.setDetectorState(row.getDetectorState());
					device.setDetectorType(row.getDetectorType());
					device.setDetectorTypeName(row.getDetectorTypeName());
					device.setLocation(row.getLocation());
					device.setImageUrl(row.getImageUrl());
					device.setControl(row.getControl());
					resultList.add(device);
				}
			}

			return resultList;
		}

		/**
		 * Flattens every non-null row into an ObjDeviceResource with the same field values; a
		 * missing data block or rows array gives an empty list rather than null.
		 */
		private ArrayList<ObjDeviceResource> getDeviceList(
				ResourceResponse response) {
			ArrayList<ObjDeviceResource> resultList = new ArrayList<ObjDeviceResource>();

			if (response.getData() == null || response.getData().getRows() == null) {
				return resultList;
			}

			for (int i = 0; i < response.getData().getRows().size(); i++) {
				ResourceResponse.Row row = response.getData().getRows().get(i);
				if (row != null) {
					ObjDeviceResource device = new ObjDeviceResource();
					device.setDeviceId(row.getDeviceId());
					device.setDeviceName(row.getDeviceName());
					device.setDeviceSyscode(row.getDeviceSyscode());
					device.setDeviceType(row.getDeviceType());
					device.setDeviceModel(row.getDeviceModel());
					device.setDeviceStatus(row.getDeviceStatus());
					device.setStoreId(row.getStoreId());
					device.setImageUrl(row.getImageUrl());
					device.setIsRelate(row.getIsRelate());
					device.setIsAssociate(row.getIsAssociate());
					device.setDeviceSerial(row.getDeviceSerial());
					device.setResourceId(row.getResourceId());
					device.setResourceName(row.getResourceName());
					device.setResourceType(row.getResourceType());
					device.setResourceSyscode(row.getResourceSyscode());
					device.setChannelNo(row.getChannelNo());
					device.setPicUrl(row.getPicUrl());
					device.setFavoResource(row.getFavoResource());
					device.setResourceStatus(row.getResourceStatus());
					device.setCapFlag(row.getCapFlag());
					resultList.add(device);
				}
			}

			return resultList;
		}

	}

	/**
	 * Sets the listener before starting the thread so it is in place before the worker runs; each
	 * call starts a new thread, with no limit on concurrent runs.
	 */
	public void start(String sessionId, String storeId, String listType,
			String deviceSerial, String deviceId, int page, int pageSize,
			IOnGetResourceListLsn lsn) {

		this.lsn = lsn;
		new Thread(new mRunnable(sessionId, storeId, listType, deviceSerial,
				deviceId, page, pageSize)).start();
	}

	/**
	 * Does not stop the thread or the HTTP request; it only detaches the listener so later results
	 * are ignored.
	 */
	public void stop() {
		lsn = null;
	}

}
