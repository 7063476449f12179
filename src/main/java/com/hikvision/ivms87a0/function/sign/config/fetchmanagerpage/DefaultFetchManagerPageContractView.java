/*
 * Do-nothing view for the manager page contract: getContext returns null and both fetch callbacks
 * ignore their arguments. FetchManagerPagePresenter hands it out from getDefaultView.
 */
package com.hikvision.ivms87a0.function.sign.config.fetchmanagerpage;

import android.content.Context;

import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;

public class DefaultFetchManagerPageContractView implements FetchManagerPageContract.View {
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
}
