/*
 * No-op FirstContract.View that FirstPresenter supplies from getDefaultView; it returns a null
 * context and ignores both the success and the error result.
 */
package com.hikvision.ivms87a0.function.first;

import android.content.Context;

import com.hikvision.ivms87a0.function.first.bean.FetchModuleConfigRes;

public class DefaultFirstContractView implements FirstContract.View {
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void getDataSuccess(FetchModuleConfigRes fetchModuleConfigRes) {

    }

    @Override
    public void getDataError(String msg) {

    }
}
