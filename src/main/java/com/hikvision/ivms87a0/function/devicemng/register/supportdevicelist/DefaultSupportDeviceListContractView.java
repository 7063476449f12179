/*
 * Does nothing for SupportDeviceListContract.View: both callbacks ignore their input and
 * getContext returns null, so callers must allow for a null context.
 */
package com.hikvision.ivms87a0.function.devicemng.register.supportdevicelist;

import android.content.Context;

public class DefaultSupportDeviceListContractView implements SupportDeviceListContract.View {

    @Override
    public void getSupportEzDeviceSuccess(SupportEzDevice supportEzDevice) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void getSupportEzDeviceError(String msg) {

    }
}
