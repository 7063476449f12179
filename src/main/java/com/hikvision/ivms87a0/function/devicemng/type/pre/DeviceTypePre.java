/*
 * Presenter that loads a device's sub-type list through DeviceTypeBiz and returns the outcome to
 * an IDeviceTypeView. Its two entry points, sync and refresh, pass the same paging arguments to
 * different biz calls and report to matching view methods, each followed by ResRefreshComplete.
 * Results are posted through a Handler, so the view is touched on the thread that built the
 * presenter. onDestory drops the view, and replies that arrive afterwards are ignored.
 */
package com.hikvision.ivms87a0.function.devicemng.type.pre;

import android.os.Handler;

import com.hikvision.ivms87a0.function.devicemng.type.bean.ObjDeviceType;
import com.hikvision.ivms87a0.function.devicemng.type.biz.DeviceTypeBiz;
import com.hikvision.ivms87a0.function.devicemng.type.biz.IDeviceTypeBiz;
import com.hikvision.ivms87a0.function.devicemng.type.biz.IOnGetDeviceTypeLsn;
import com.hikvision.ivms87a0.function.devicemng.type.biz.IRefreshDeviceTypeLsn;
import com.hikvision.ivms87a0.function.devicemng.type.view.IDeviceTypeView;
import com.hikvision.ivms87a0.log.P;

import java.util.List;

public class DeviceTypePre implements IDeviceTypePre {

    /**
     * Nulled by onDestory; every posted runnable checks it again because the reply may land after
     * the screen is gone.
     */
    private IDeviceTypeView deviceTypeView = null;
    private IDeviceTypeBiz deviceTypeBiz = null;
    private Handler handler= null;

    public DeviceTypePre(IDeviceTypeView view) {
        this.deviceTypeView = view;
        this.deviceTypeBiz = new DeviceTypeBiz();
        // The no-argument Handler binds to the constructing thread's Looper, so the presenter must
        // be created on a thread that has one.
        handler = new Handler();
    }

    @Override
    public void onDestory() {
        // Only the view is released; a request already in flight still completes, and its runnable
        // then finds the view null and does nothing.
        this.deviceTypeView = null;
    }

    /**
     * 同步设备子类
     *
     * @param accessToken
     * @param deviceId
     * @param pageNumber
     * @param pageSize
     */
    @Override
    public void syncDeviceType(String accessToken, String deviceId, int pageNumber, int pageSize) {

        // The paging values are forwarded unchanged; the biz layer decides how they map onto the
        // request.
        deviceTypeBiz.getDeviceType(accessToken, deviceId, pageNumber, pageSize, new IOnGetDeviceTypeLsn() {
            @Override
            public void onSuccess(final List<ObjDeviceType> objTypeDevices) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != deviceTypeView) {
                            deviceTypeView.syncSuccess(objTypeDevices);
                            // ResRefreshComplete follows both success and failure, so the view can
                            // always stop its refresh indicator.
                            deviceTypeView.ResRefreshComplete();
                        }
                    }
                });
            }

            @Override
            public void onFail(final String code, final String msg, String detail) {
                // detail is not passed on; only code and msg reach the view.
                if (null != handler) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != deviceTypeView) {
                                P.I(" getDeviceType onFail ");
                                deviceTypeView.syncFail(code, msg);
                                deviceTypeView.ResRefreshComplete();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 刷新设备子类
     *
     * @param accessToken
     * @param deviceId
     * @param pageNumber
     * @param pageSize
     */
    @Override
    public void refreshDeviceType(String accessToken, String deviceId, int pageNumber, int pageSize) {
        // Same flow as syncDeviceType, but routed to refreshType and to the view's refresh
        // callbacks.
        deviceTypeBiz.refreshType(accessToken, deviceId, pageNumber, pageSize, new IRefreshDeviceTypeLsn() {
            @Override
            public void onSuccess(final List<ObjDeviceType> objTypeDevices) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(null != deviceTypeView) {
                            deviceTypeView.refreshSuccess(objTypeDevices);
                            deviceTypeView.ResRefreshComplete();
                        }
                    }
                });
            }

            @Override
            public void onFail(final String code, final String msg, String detail) {
                if(null != handler) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != deviceTypeView) {
                                P.I(" getDeviceType onFail ");
                                deviceTypeView.refreshFail(code, msg);
                                deviceTypeView.ResRefreshComplete();
                            }
                        }
                    });
                }
            }
        });
    }
}
