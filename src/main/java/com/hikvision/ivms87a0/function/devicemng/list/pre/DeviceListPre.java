/*
 * Sits between the device list screen and the business layer. Each public method forwards its
 * request to the business object with an anonymous listener. Each listener result is posted
 * through one Handler, so the view is touched on the thread that built this presenter. The view
 * reference is the only shared mutable state. onDestory clears it, and every posted task checks it
 * for null first, so results arriving after teardown are dropped instead of delivered. The two
 * list requests end the view's refresh state on both success and failure.
 */
package com.hikvision.ivms87a0.function.devicemng.list.pre;

import android.os.Handler;

import com.hikvision.ivms87a0.function.devicemng.list.bean.AddDeviceReqObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.AddDeviceResObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDevice;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.list.bean.RelationDeviceReqObj;
import com.hikvision.ivms87a0.function.devicemng.list.biz.DeviceListBiz;
import com.hikvision.ivms87a0.function.devicemng.list.biz.IDeviceListBiz;
import com.hikvision.ivms87a0.function.devicemng.list.biz.IOnAddLsn;
import com.hikvision.ivms87a0.function.devicemng.list.biz.IOnDeleteLsn;
import com.hikvision.ivms87a0.function.devicemng.list.biz.IOnGetDeviceListLsn;
import com.hikvision.ivms87a0.function.devicemng.list.biz.IOnGetDevicePicLsn;
import com.hikvision.ivms87a0.function.devicemng.list.biz.IOnGetResourceListLsn;
import com.hikvision.ivms87a0.function.devicemng.list.biz.IOnRelevanceDeviceLsn;
import com.hikvision.ivms87a0.function.devicemng.list.biz.IOnUpdateDeviceLsn;
import com.hikvision.ivms87a0.function.devicemng.list.view.IDeviceListView;
import com.hikvision.ivms87a0.log.P;

import java.util.List;

public class DeviceListPre implements IDeviceListPre {

	/**
	 * Created once in the constructor and used for every request; it is never replaced.
	 */
	private IDeviceListBiz deviceBiz = null;
	/**
	 * Cleared by onDestory and read only inside posted tasks, each of which skips its view call
	 * when this is null.
	 */
	private IDeviceListView deviceListView = null;
	/**
	 * A no-argument Handler binds to the Looper of the constructing thread, so the constructor
	 * must run on a thread that has one or the Handler constructor throws.
	 */
	private Handler handler = null;

	public DeviceListPre(IDeviceListView deviceListView) {
		deviceBiz = new DeviceListBiz();
		this.deviceListView = deviceListView;
		handler = new Handler();
	}

	@Override
	public void getDeviceList(String sessionId, String storeId, int page,
			int pageNum) {
		P.I("getDeviceList");
		// On success the view's list is reset to the returned page and the refresh ends. On
		// failure only the refresh ends, and the code, message and error code are dropped, so the
		// list is not reset.
		deviceBiz.getDeviceList(sessionId, storeId, page, pageNum,
				new IOnGetDeviceListLsn() {

					@Override
					public void onSuccess(final List<ObjDevice> objDevices) {
						// Posting moves the view update onto the Handler's thread, whatever thread
						// the business layer calls back on.
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (deviceListView != null) {
									deviceListView.reset(objDevices);
									deviceListView.ResRefreshComplete();
								}
							}
						});
					}

					@Override
					public void onFail(String code, String failValue,
							String errorCode) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (deviceListView != null) {
									deviceListView.ResRefreshComplete();
								}
							}
						});
					}
				});
	}

	@Override
	public void getResourceList(String sessionId, String storeId, String type,String deviceSeria,String cid,int page,
			int pagesize) {
		// Arguments pass to the business layer unchanged and in the same order; on success the
		// view receives both result lists in one call before the refresh ends.
		deviceBiz.getResourceList(sessionId, storeId,type,deviceSeria,cid,page,pagesize,new IOnGetResourceListLsn() {

			@Override
			public void onSuccess(final List<ObjDeviceResource> objDevices,final List<ObjDetector> result2) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (deviceListView != null) {
							deviceListView.getResource(objDevices,result2);
							deviceListView.ResRefreshComplete();
						}
					}
				});
			}

			@Override
			public void onFail(String code, String failValue, String errorCode) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (deviceListView != null) {
							// Failure details are discarded here as well; only the refresh
							// indicator is ended.
							deviceListView.ResRefreshComplete();
						}
					}
				});
			}
		});
	}

	@Override
	public void onDestory() {
		// Only the view link is cleared. Requests already sent still complete and their posted
		// tasks still run, but each finds a null view and does nothing.
		deviceListView = null;
	}

	@Override
	public void delDevice(String sessionId, String storeId, String deviceId) {
		// Success passes on the id the business layer reports as deleted, and failure passes on
		// its code and message, each to its own view callback.
		deviceBiz.deleteDevice(sessionId, storeId, deviceId,
				new IOnDeleteLsn() {
					@Override
					public void onSuccess(final String resultDelID) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (deviceListView != null) {
									deviceListView.delSuccess(resultDelID);
								}
							}
						});
					}

					@Override
					public void onFail(final String code, final String failValue) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (deviceListView != null) {
									deviceListView.delFail(code, failValue);
								}
							}
						});
					}
				});
	}

	@Override
	public void updateDevice(String sessionId, String storeId, String id,
			String type, String value) {
		// The listener's id parameter shadows this method's id, so the view gets the id and name
		// reported by the business layer, not the arguments passed here.
		deviceBiz.updateDevice(sessionId, storeId, id, type, value,
				new IOnUpdateDeviceLsn() {
					@Override
					public void onSuccess(final String id, final String newName) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (deviceListView != null) {
									deviceListView.updateSuccess(id, newName);
								}
							}
						});
					}

					@Override
					public void onFail(final String code, final String failValue) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (deviceListView != null) {
									deviceListView.updateFail(code, failValue);
								}
							}
						});
					}
				});
	}
	@Override
	public void relevanceDevice(String sessionId,RelationDeviceReqObj relationDeviceReqObj){
		// On success the view receives the relation object from the callback, a separate parameter
		// that shadows the one sent here.
		deviceBiz.relationDevice(sessionId, relationDeviceReqObj, new IOnRelevanceDeviceLsn() {
			
			@Override
			public void Success(final RelationDeviceReqObj relationDeviceReqObj) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (deviceListView != null) {
							deviceListView.relevanceDeviceSuccess(relationDeviceReqObj);
						}
					}
				});
			}
			
			@Override
			public void Error(final String failInfo, final String errorCode) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (deviceListView != null) {
							deviceListView.relevanceDeviceFail(failInfo, errorCode);
						}
					}
				});
			}
		});
	}
	@Override
	public void addDevice(String session,AddDeviceReqObj addDeviceReqObj){
		// Add follows the same shape as the other requests, with Success and Error forwarded to
		// matching view methods and the error code passed before the message.
		deviceBiz.addDevice(session, addDeviceReqObj, new IOnAddLsn() {
			
			@Override
			public void Success(final AddDeviceResObj addDeviceResObj) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (deviceListView != null) {
							deviceListView.addDeviceSuccess(addDeviceResObj);
						}
					}
				});
			}
			
			@Override
			public void Error(final String errorCode, final String msg) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (deviceListView != null) {
							deviceListView.addDeviceFail(errorCode, msg);
						}
					}
				});
			}
		});
	}

	@Override
	public void getDevicePoc(String sessionId, String deviceMode) {
		// Forwards to the business layer's getDevicePic; on success the view receives the picture
		// URL string, and on failure the error code and message.
		deviceBiz.getDevicePic(sessionId, deviceMode, new IOnGetDevicePicLsn() {
			
			@Override
			public void Success(final String picUrl) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (deviceListView != null) {
							deviceListView.getDevicePocSuccess(picUrl);
						}
					}
				});
			}
			
			@Override
			public void Error(final String errorCode, final String msg) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (deviceListView != null) {
							deviceListView.getDevicePocFail(errorCode, msg);
						}
					}
				});
			}
		});
	}
}
