/*
 * Fetches the supported device models and hands the outcome to the attached view.
 * getSupportEzDevice builds an EzvizWifiDeviceQrcodeModelBiz with a callback, then starts its
 * request. On success the data is cast to SupportEzDevice and passed to the view. On failure only
 * the error message is passed on, and the error code is dropped.
 */
package com.hikvision.ivms87a0.function.devicemng.register.supportdevicelist;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class SupportDeviceListPresenter extends BasePresenterImpl<SupportDeviceListContract.View>
        implements SupportDeviceListContract.Presenter {

    @Override
    public SupportDeviceListContract.View getDefaultView() {
        // Returns a new DefaultSupportDeviceListContractView instance to the base class each time
        // it is asked.
        return new DefaultSupportDeviceListContractView();
    }

    @Override
    public void getSupportEzDevice() {
        EzvizWifiDeviceQrcodeModelBiz ezvizWifiDeviceQrcodeModelBiz=new EzvizWifiDeviceQrcodeModelBiz(
                new BaseBiz.CallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // The data must be a SupportEzDevice or null, since any other type fails
                        // the cast.
                        getView().getSupportEzDeviceSuccess((SupportEzDevice) data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        getView().getSupportEzDeviceError(errorMessage);
                    }
                });
        // The callback is in place before the request starts, so every reply reaches either
        // onSuccess or onError.
        ezvizWifiDeviceQrcodeModelBiz.ezvizWifiDeviceQrcodeModel();
    }
}
