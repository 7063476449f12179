/*
 * Pairs the supported-device list presenter with its view: the presenter starts one fetch, and the
 * view receives either the result or an error message.
 */
package com.hikvision.ivms87a0.function.devicemng.register.supportdevicelist;

import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class SupportDeviceListContract {
    interface Presenter extends BasePresenter<View> {
        void getSupportEzDevice();
    }

    interface View extends BaseView {

        void getSupportEzDeviceSuccess(SupportEzDevice supportEzDevice);
        void getSupportEzDeviceError(String msg);
    }
}
