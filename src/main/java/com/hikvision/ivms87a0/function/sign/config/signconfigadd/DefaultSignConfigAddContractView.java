/*
 * No-op view for adding a check group: getContext returns null and both result callbacks ignore
 * their argument, so calls made through it have no effect.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfigadd;

import android.content.Context;

import com.hikvision.ivms87a0.function.sign.config.bean.AddCheckGroupResObj;

public class DefaultSignConfigAddContractView implements SignConfigAddContract.View {

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void addCheckGroupSuccess(AddCheckGroupResObj addCheckGroupReqObj) {

    }

    @Override
    public void addCheckGroupError(String msg) {

    }
}
