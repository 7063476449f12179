/*
 * View whose callbacks do nothing and whose getContext returns null, so calls on it have no
 * effect.
 */
package com.hikvision.ivms87a0.function.devicemng.register.qdcode;

import android.content.Context;

public class DefaultQDCodeContractView implements QDCodeContract.View {
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void addSuccess(String deviceId, String deviceType) {

    }

    @Override
    public void addError(String msg) {

    }
}
