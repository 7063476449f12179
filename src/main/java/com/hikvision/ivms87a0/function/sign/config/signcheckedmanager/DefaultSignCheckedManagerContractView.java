package com.hikvision.ivms87a0.function.sign.config.signcheckedmanager;

import android.content.Context;

import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeResObj;

/**
 * No-op view returned by the presenter's getDefaultView(). Every callback does nothing and getContext()
 * returns null, so nothing may rely on a context from it.
 */
public class DefaultSignCheckedManagerContractView implements SignCheckedManagerContract.View {
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void fetchUserPageSuccess(FetchUserPageResObj fetchUserPageReqObj) {

    }

    @Override
    public void fetchUserPageError(String msg) {

    }

    @Override
    public void updateGroupUserByTypeSuccess(UpdateGroupUserByTypeResObj signGroupListReqObj) {

    }

    @Override
    public void updateGroupUserByTypeError(String msg) {

    }
}
