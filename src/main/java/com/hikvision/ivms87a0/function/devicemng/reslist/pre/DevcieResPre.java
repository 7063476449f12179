/*
 * Connects the device-resource screen to the business layer. Each call forwards to the business
 * object with a listener that posts the outcome through a Handler, then calls the matching view
 * method. The Handler runs posted work on the thread that built the presenter, which in this
 * screen is the activity's main thread. destroy() clears the view reference, and every posted
 * Runnable checks it first, so results arriving after the screen is gone are silently dropped.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.pre;

import android.os.Handler;

import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.list.biz.IOnGetResourceListLsn;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;
import com.hikvision.ivms87a0.function.devicemng.reslist.biz.DeviceResBiz;
import com.hikvision.ivms87a0.function.devicemng.reslist.biz.IDeviceResBiz;
import com.hikvision.ivms87a0.function.devicemng.reslist.biz.IGetDeviceRes;
import com.hikvision.ivms87a0.function.devicemng.reslist.biz.IOnSetOnLsn;
import com.hikvision.ivms87a0.function.devicemng.reslist.biz.IRenameLsn;
import com.hikvision.ivms87a0.function.devicemng.reslist.view.IDeviceResView;

import java.util.List;

public class DevcieResPre implements IDevcieResPre {

	private IDeviceResBiz mBiz = null;
	private IDeviceResView mView;
	private Handler handler = null;

	public DevcieResPre(IDeviceResView mView) {
		mBiz = new DeviceResBiz();
		this.mView = mView;
		// Handler() binds to the current thread's Looper, so the presenter must be constructed on
		// a thread that has one, such as the UI thread.
		handler = new Handler();
	}

	@Override
	public void destroy() {
		// Only the view is released; requests already running still complete and end at the null
		// checks in the posted Runnables.
		mView = null;
	}

	@Override
	public void getResList(final String sessionId, final String storeId, final String listType, final String deviceSerial, final String deviceId, final int page, final int pageSize) {
		mBiz.getResList(sessionId, storeId, listType, deviceSerial, deviceId, page, pageSize, new IOnGetResourceListLsn() {

			@Override
			public void onSuccess(final List<ObjDeviceResource> objDevices, final List<ObjDetector> detectors) {
				// Both lists are captured as final so the Runnable can hand them to the view
				// later. refreshComplete() follows the reset so the pull indicator stops only
				// after the data is in place.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (mView != null) {
							mView.resetResList(objDevices, detectors);
							mView.refreshComplete();
						}
					}
				});
			}

			@Override
			public void onFail(final String code, final String msg, String detail) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (mView != null) {
							mView.getResListFail(code, msg);
							mView.refreshComplete();
						}
					}
				});
			}
		});
	}

	@Override
	public void rename(String sessionId, int sourceType, String resourceId, String newName, String devSerial, String detectorSerial, String changeName) {
		mBiz.rename(sessionId, sourceType, resourceId, newName, devSerial, detectorSerial, changeName, new IRenameLsn() {
			@Override
			public void onSuccess(final String resID, final String newName) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (mView != null) mView.renameSuccess(resID, newName);
					}
				});
			}

			@Override
			public void onFail(final String errorCode, final String msg) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (mView != null) mView.renameFail(errorCode, msg);
					}
				});
			}
		});
	}

	@Override
	public void setTanCeOn(String sessionId, String devSerial, String detectorSerial, int enable) {
		// The enable flag is passed through unchanged; the view then gets setSuccess, or setFail
		// with the message from the business layer.
		mBiz.setTanCeOn(sessionId, devSerial, detectorSerial, enable, new IOnSetOnLsn() {
			@Override
			public void success() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (mView != null) mView.setSuccess();
					}
				});
			}

			@Override
			public void error(final String msg) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (mView != null) mView.setFail(msg);
					}
				});
			}
		});
	}

	@Override
	public void getDeviceResList(String sessionId, String deviceId, String resourceType, int page, int pageSize) {
		mBiz.getDeviceResList(sessionId, deviceId, resourceType, page, pageSize, new IGetDeviceRes() {
			@Override
			public void onSuccess(final List<ObjDeviceRes> list) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (mView != null) mView.getDeviceResListSuccess(list);
					}
				});
			}

			@Override
			public void onFail(final String errorCode, final String msg) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (mView != null) mView.getDeviceResListFail(errorCode, msg);
					}
				});
			}
		});
	}
}
