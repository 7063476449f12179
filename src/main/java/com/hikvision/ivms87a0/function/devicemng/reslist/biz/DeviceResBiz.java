/*
 * Runs the device-resource network requests and reports each outcome to the caller's listener.
 * Listing and renaming go through separate async request objects kept in fields, so a new listing
 * or rename call stops the one already held before starting its own. The detailed resource list
 * just replaces its field. Arming a detector is done inline as a JSON POST whose response is
 * validated and turned into a success or error callback.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.biz;

import com.hikvision.ivms87a0.function.devicemng.list.biz.AsyncGetResourceList;
import com.hikvision.ivms87a0.function.devicemng.list.biz.IOnGetResourceListLsn;
import com.hikvision.ivms87a0.function.storemode.bean.SetTanCeOnReqObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class DeviceResBiz implements IDeviceResBiz {

	private AsyncGetResourceList asyncGetResourceList = null;
	private AsyncDResRename asyncRename = null;
	private AsyncGetDRes asyncGetDRes = null;

	@Override
	public void getResList(String sessionId, String storeId, String listType, String deviceSerial, String deviceId, int page, int pageSize, IOnGetResourceListLsn lsn) {
		// Stops the earlier listing request before creating a new one, so this field holds at most
		// one listing request and a repeated refresh starts fresh.
		if (asyncGetResourceList != null) {
			asyncGetResourceList.stop();
			asyncGetResourceList = null;
		}
		asyncGetResourceList = new AsyncGetResourceList();
		asyncGetResourceList.start(sessionId, storeId, listType, deviceSerial, deviceId, page, pageSize, lsn);
	}

	/**
	 * 撤防设置布防
	 *
	 * @param sessionId
	 * @param devSerial
	 * @param detectorSerial
	 * @param enable
	 */
	@Override
	public void setTanCeOn(String sessionId, String devSerial, String detectorSerial, final int enable, final IOnSetOnLsn lsn) {
		SetTanCeOnReqObj modeDetailParams = new SetTanCeOnReqObj();
		modeDetailParams.sessionId = sessionId;
		modeDetailParams.detectorSerial = detectorSerial;
		modeDetailParams.devSerial = devSerial;
		modeDetailParams.enable = enable;
		// The request parameters are wrapped by the shared helper with the code 10350 before being
		// posted.
		JSONObject reqJSON = MyHttpRequestHelper.getRequestJson(modeDetailParams.toParams(), modeDetailParams, "10350");
		AsyncHttpExecute.executeHttpPost(MyHttpURL.DEVICE_TANCE_ON, reqJSON.toString(),
				new GenericHandler<BaseHttpBean>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String content, BaseHttpBean res) {
						// validate() returns null when the response is acceptable; a non-null
						// result carries the message passed to error(), so success() is reached
						// only for a validated response.
						IResponseValidatable.ValidateResult result = res.validate();
						if (result != null) {
							if (lsn != null) lsn.error(result.msg);
							return;
						}
						if (lsn != null) lsn.success();
					}

					@Override
					public void onFail(int statusCode, Header[] headers, String content, Exception e) {
						// Network failures and timeouts report a fixed message; the status code
						// and exception are not passed on.
						if (lsn != null) lsn.error("无网络或请求超时");
					}
				}
		);
	}

	/**
	 * 获取设备视频监控点
	 *
	 * @param sessionId
	 * @param deviceId
	 * @param resourceType
	 * @param page
	 * @param pageSize
	 * @param lsn
	 */
	@Override
	public void getDeviceResList(String sessionId, String deviceId, String resourceType, int page, int pageSize, IGetDeviceRes lsn) {
		// Each call makes a new request object and stores it; an earlier one is not stopped here.
		asyncGetDRes = new AsyncGetDRes();
		asyncGetDRes.start(sessionId, deviceId, resourceType, page, pageSize, lsn);
	}

	@Override
	public void rename(String sessionId, int sourceType, String resourceId, String newName, String devSerial, String detectorSerial, String changeName, IRenameLsn lsn) {
		// As in getResList, a running rename is stopped and replaced, so only the newest rename is
		// held.
		if (asyncRename != null) {
			asyncRename.stop();
			asyncRename = null;
		}
		asyncRename = new AsyncDResRename();
		asyncRename.start(sessionId, sourceType, resourceId, newName, devSerial, detectorSerial, changeName, lsn);
	}
}
