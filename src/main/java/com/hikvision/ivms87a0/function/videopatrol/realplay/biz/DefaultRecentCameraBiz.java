/*
 * Implements IRecentCameraBiz with two server calls: fetching a page of recently used cameras and
 * recording a camera as recently used. Each method fills a parameter bean, wraps it with
 * MyHttpRequestHelper under request id "10050", posts it through AsyncHttpExecute and translates
 * GenericHandler results into the caller's callback. Transport failures are reported as the HTTP
 * status code in decimal text together with the no-network message.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.GetRecentCamerasParams;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.GetRecentCamerasRes;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.PutRecentCameraParams;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.GenericResponse;
import com.hikvision.ivms87a0.http.response.IEmptyCallback;
import com.hikvision.ivms87a0.http.response.IGenericListCallback;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 获取最近使用组件BizModel
 */
public class DefaultRecentCameraBiz implements IRecentCameraBiz {
	@Override
	public void getRecentCamera(String sessionId, String storeId, int pageNo,
			int pageSize,
			final IGenericListCallback<ObjResource> iGenericListCallback) {
		GetRecentCamerasParams params = new GetRecentCamerasParams();
		params.setSessionId(sessionId);
		params.setStoreId(storeId);
		params.setPageNo(pageNo);
		params.setPageSize(pageSize);
		params.setSceneId(RoboApp.getInstance().sceneId);
		JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(
				params.toParams(), params,
				"10050");
		AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_RECENT_CAMERA,
				jsonObject.toString(), new GenericHandler<GetRecentCamerasRes>() {
					@Override
					public void onSuccess(int i, Header[] headers, String s,
							GetRecentCamerasRes getRecentCamerasRes) {
						// A body that could not be parsed into the response type is treated as a
						// network failure, with the status code as the error code; for example
						// status 200 becomes "200".
						if (getRecentCamerasRes == null) {
							iGenericListCallback.onFail("" + i,
									"无网络或请求超时");
							return;
						}
						IResponseValidatable.ValidateResult validateResult = getRecentCamerasRes
								.validate();
						// A non-null validation result means the server reported an error; its
						// code and message go to onFail.
						if (validateResult != null) {
							iGenericListCallback.onFail(
									validateResult.errorCode, validateResult.msg);
						} else {
							// A valid response without data passes null to onSuccess rather than
							// an empty list, so callers must handle null.
							if (getRecentCamerasRes.getData() == null) {
								iGenericListCallback.onSuccess(null);
							} else {
								iGenericListCallback.onSuccess((getRecentCamerasRes
										.getData()).getRows());
							}
						}
					}

					@Override
					public void onFail(int i, Header[] headers, String s,
							Exception e) {
						iGenericListCallback.onFail("" + i,
								"无网络或请求超时");
					}
				});
	}

	@Override
	public void putRecentCamera(String sessionId, String resourceId,
			String resourceUrl, final IEmptyCallback iEmptyCallback) {
		// Unlike the fetch call, no scene id or paging is sent here.
		PutRecentCameraParams params = new PutRecentCameraParams();
		params.setSessionId(sessionId);
		params.setResourceId(resourceId);
		params.setResourceUrl(resourceUrl);
		JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(
				params.toParams(), params,
				"10050");
		AsyncHttpExecute.executeHttpPost(MyHttpURL.PUT_RECENT_CAMERA,
				jsonObject.toString(),
				new GenericHandler<GenericResponse>() {

					@Override
					public void onSuccess(int i, Header[] headers, String s,
							GenericResponse data) {
						// A failed validation reports the server's code and message; otherwise
						// onSuccess runs with no payload.
						IResponseValidatable.ValidateResult validateResult = data.validate();
						if (validateResult != null) {
							iEmptyCallback.onFail(validateResult.errorCode,
									validateResult.msg);
						} else {
							iEmptyCallback.onSuccess();
						}
					}

					@Override
					public void onFail(int i, Header[] headers, String s,
							Exception e) {
						// For example status 500 is reported as "500".
						iEmptyCallback.onFail("" + i,
								"无网络或请求超时");
					}
				});
	}
}
