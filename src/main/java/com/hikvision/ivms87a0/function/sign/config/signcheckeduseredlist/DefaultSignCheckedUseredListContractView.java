/*
 * Stands in as a SignCheckedUseredListContract.View that ignores every result and error callback;
 * the presenter's getDefaultView returns a fresh instance of it.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckeduseredlist;

import android.content.Context;

import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeResObj;

public class DefaultSignCheckedUseredListContractView implements SignCheckedUseredListContract.View {

    @Override
    public Context getContext() {
        // Returns null instead of a Context, so nothing that holds this view can get resources or
        // start screens through it.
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
