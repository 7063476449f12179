/*
 * Runs each add-device request through a new AsyncAddDevice and forwards its listener results to
 * the view. Only the failure message is passed on; the code and the detail are not.
 */
package com.hikvision.ivms87a0.function.devicemng.register.qdcode;

import com.hikvision.ivms87a0.function.devicemng.register.add.AsyncAddDevice;
import com.hikvision.ivms87a0.function.devicemng.register.add.IOnAddDeviceLsn;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class QDCodePresenter extends BasePresenterImpl<QDCodeContract.View>
        implements QDCodeContract.Presenter {


    @Override
    public QDCodeContract.View getDefaultView() {
        return new DefaultQDCodeContractView();
    }

    @Override
    public void addDevice(String sessionId, String storeId, String serial, String validateCode, String partnerid, String clientId, String deviceModel) {
        AsyncAddDevice asyncAddDevice = new AsyncAddDevice();
        asyncAddDevice.setLsn(new IOnAddDeviceLsn() {
            @Override
            public void onSuccess(String deviceId, String deviceType) {
                // Runs on the thread that created the AsyncAddDevice, which is the thread that
                // called addDevice.
                getView().addSuccess(deviceId, deviceType);

            }

            @Override
            public void onFail(String code, String msg, String detail) {
                getView().addError(msg);
            }
        });
        asyncAddDevice.start(sessionId, storeId, serial, validateCode, partnerid, clientId, deviceModel);
    }
}
