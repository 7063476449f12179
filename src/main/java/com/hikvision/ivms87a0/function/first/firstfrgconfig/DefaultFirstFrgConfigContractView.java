/*
 * Implements FirstFrgConfigContract.View with every callback empty and getContext returning null,
 * so it can be supplied wherever a View is required and the results should be ignored.
 */
package com.hikvision.ivms87a0.function.first.firstfrgconfig;

import android.content.Context;

import com.hikvision.ivms87a0.function.first.bean.FetchModuleConfigRes;

/**
 * <p> view默认实现</p>
 */
public class DefaultFirstFrgConfigContractView implements FirstFrgConfigContract.View{

    @Override
    public Context getContext() {
        // Callers that use this context must handle null.
        return null;
    }

    @Override
    public void getDataSuccess(FetchModuleConfigRes saveModuleConfigRes) {

    }

    @Override
    public void getDataError(String msg) {

    }

    @Override
    public void saveDataSuccess() {

    }

    @Override
    public void saveDataError(String msg) {

    }

}
