/*
 * Provides a do-nothing implementation of the sign-config view contract, which the presenter's
 * getDefaultView returns; every callback ignores its argument.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfig;

import android.content.Context;

import com.hikvision.ivms87a0.function.sign.config.bean.DeleteCheckGroupResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.SignGrouplistResObj;

public class DefaultSignConfigContractView implements SignConfigContract.View {
    @Override
    public Context getContext() {
        // Returns null, so any caller asking this view for a context gets none back.
        return null;
    }

    @Override
    public void getGroupListSuccess(SignGrouplistResObj signGroupListReqObj) {

    }

    @Override
    public void getGroupListError(String msg) {

    }

    @Override
    public void deleteCheckGroupSuccess(DeleteCheckGroupResObj deleteCheckGroupReqObj) {

    }

    @Override
    public void deleteCheckGroupError(String msg) {

    }

}
