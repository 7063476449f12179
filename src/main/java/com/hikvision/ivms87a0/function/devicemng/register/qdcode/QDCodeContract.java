/*
 * Pairs the presenter call that registers a device with the view callbacks that receive the
 * outcome: a device id and type, or an error message.
 */
package com.hikvision.ivms87a0.function.devicemng.register.qdcode;

import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class QDCodeContract {

    interface Presenter extends BasePresenter<View> {
        void addDevice(String sessionId, String storeId, String serial, String validateCode, String partnerId, String clientId, String deviceModel);

    }

    interface View extends BaseView {
        void addSuccess(String deviceId, String deviceType);
        void addError(String msg);
    }
}
