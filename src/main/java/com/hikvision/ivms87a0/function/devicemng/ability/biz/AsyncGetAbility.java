/*
 * Fetches one resource's abilities on a new thread and hands them to IGetAbilityLsn. The run
 * builds params from the session and resource id, wraps them in the common request JSON tagged
 * "10070", and posts them through SyncHttpExecute. The reply is parsed with Gson and, when its
 * code is "200", flattened into ObjAbility objects. The listener is not called on the caller's
 * thread, and a reply after stop is dropped.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.AbilityParams;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.AbilityResponse;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.AbilityRow;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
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
 * 一个异步线程.执行了开启一个异步线程，内部完成了一次HTTP请求，并将结果进行了一次业务层级的封装后，编程对象反馈给用户。 注意回调对象的业务方法和用户的代码运行在不同的线程
 */
public class AsyncGetAbility {

	private static String TAG = AsyncGetAbility.class
			.getSimpleName();

	/**
	 * Shared between the caller, which sets or clears it, and the worker thread, which checks it
	 * before each callback; null means nobody is listening.
	 */
	private IGetAbilityLsn lsn = null;

	public void start(String sessionId, String resourceId,
			final IGetAbilityLsn lsn) {
		this.lsn = lsn;
		// Each start spawns its own thread. A second start on the same instance replaces the
		// listener for both pending requests.
		new Thread(new mRunnable(sessionId, resourceId)).start();
	}

	public void stop() {
		lsn = null;
	}

	private class mRunnable implements Runnable {
		private Gson gson = null;

		private String sessionId, resourceId;

		private mRunnable(String sessionId, String resourceId) {
			this.sessionId = sessionId;
			this.resourceId = resourceId;
			this.gson = new Gson();
		}
		public void run() {
			// http请求的业务参数
			AbilityParams p = new AbilityParams();
			p.setResourceId(resourceId);
			p.setSessionId(sessionId);
			String strJson = gson.toJson(p);
			JSONObject jsonParams = null;
			// If the params cannot become a JSONObject and a listener is set, the listener gets
			// "0001" and the run returns there.
			try {
				jsonParams = new JSONObject(strJson);
			} catch (JSONException e) {
				e.printStackTrace();
				if (lsn != null) {
					lsn.onFail("0001",
							"json数据封装有误");
					return;
				}
			}
			JSONObject requestJson = MyHttpRequestHelper.getRequestJson(p.toParams(), jsonParams, "10070");
			P.I(TAG + ", RequestJson," + requestJson.toString());
			SyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(), MyHttpURL.DEVICE_RES_ABILITYLIST, requestJson.toString(), new TextHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					P.I(TAG + " , onSuccess ," + responseString);
					AbilityResponse response = null;
					try {
						Type responseType = new TypeToken<AbilityResponse>() {
						}.getType();
						response = gson.fromJson(responseString, responseType);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					// A reply that fails to parse, or parses without a code, is reported as
					// "0003". Only the exact string "200" counts as success.
					if (response != null && response.getCode() != null) {
						if ("200".equals(response.getCode())) {
							// 服务器返回数据转换成业务层能理解的能力列表
							List<ObjAbility> abilityList = getAbilityList(response);
							// Copies the field to a local so that a stop between the null check
							// and the call cannot cause a NullPointerException.
							IGetAbilityLsn l = lsn;
							if (l != null) {
								l.onSuccess(abilityList);
							}
						} else if (lsn != null) {
							String message = StringUtil.getTrustString(response
									.getMessage());
							// The error code passed on is derived from the server code by
							// StringSubUtil.getLast2P; when that gives null, "-1" is sent instead.
							String code = StringSubUtil.getLast2P(response.getCode());
							if (code == null) {
								code = "-1";
							}
							lsn.onFail(code, message);
						}
					} else {
						if (lsn != null) {
							lsn.onFail("0003",
									"服务端未返回数据");
						}
					}

				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					P.I(TAG + " , onFailure ," + responseString);
					// Every transport failure, whatever its status, is reported as "0002".
					if (lsn != null) {
						lsn.onFail("0002",
								"无网络或请求超时");
					}
				}
			});

		}

		/**
		 * 服务器返回数据转换成业务层能理解的能力列表
		 * 
		 * @param response
		 * @return
		 */
		private List<ObjAbility> getAbilityList(AbilityResponse response) {
			// Returns an empty list, never null, when the reply has no data or no ability list, so
			// the listener still gets onSuccess.
			ArrayList<ObjAbility> abilityList = new ArrayList<ObjAbility>();
			if (response.getData() == null
					|| response.getData().getCcAbilities() == null) {
				return abilityList;
			}
			AbilityResponse.Data mdata = response.getData();
			List<AbilityRow> list = mdata.getCcAbilities();
			String resourceId = mdata.getResourceId();
			String resourceName = mdata.getResourceName();
			String resourceCode = mdata.getResourceCode();

			String _resourceNo = mdata.getResourceNo();
			String _deviceId = mdata.getDeviceId();
			String _tenantId = mdata.getTenantId();
			String _storeId = mdata.getStoreId();

			// Null rows are skipped. Every other row keeps its own ability fields, status and
			// control, while the resource, device, tenant and store fields come from the shared
			// data block. For example, one resource with three rows yields three objects with the
			// same resourceId and deviceId but different abilityId.
			for (AbilityRow row : list) {
				if (row != null) {
					// 将当前的能力放置在过滤后的列表
					ObjAbility obj = new ObjAbility();
					obj.setAbilityId(row.getAbilityId());
					obj.setAbilityCode(row.getAbilityCode());
					obj.setStatus(row.getStatus());
					obj.setAbilityName(row.getAbilityName());
					obj.setResourceType(mdata.getResourceType());
					obj.setResourceId(resourceId);
					obj.setResourceCode(resourceCode);
					obj.setResourceName(resourceName);

					obj.setResourceNo(_resourceNo);

					obj.setTenantId(_tenantId);
					obj.setDeviceId(_deviceId);
					obj.setStoreId(_storeId);
					obj.setControl(row.getControl());
					abilityList.add(obj);
				}
			}
			return abilityList;
		}
	}
}
