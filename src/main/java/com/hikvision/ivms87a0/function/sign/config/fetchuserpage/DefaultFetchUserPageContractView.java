/*
 * A FetchUserPageContract.View whose callbacks ignore their arguments and whose getContext returns
 * null; FetchUserPagePresenter returns a new one from getDefaultView.
 */
package com.hikvision.ivms87a0.function.sign.config.fetchuserpage;

import android.content.Context;

import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;

public class DefaultFetchUserPageContractView implements FetchUserPageContract.View{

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
