/*
 * Presenter with no logic of its own, supplying DefaultSignConfigUpdateContractView as its default
 * view through getDefaultView.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfigaddupdate;

import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class SignConfigUpdatePresenter extends BasePresenterImpl<SignConfigUpdateContract.View> implements SignConfigUpdateContract.Presenter{
    @Override
    public SignConfigUpdateContract.View getDefaultView() {
        return new DefaultSignConfigUpdateContractView();
    }
}
