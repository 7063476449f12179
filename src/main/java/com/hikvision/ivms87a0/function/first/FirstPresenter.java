/*
 * Presenter for the first screen: getData sends a new FetchModuleConfigReq through FirstConfigBiz
 * and forwards the outcome to the current view, casting a success to FetchModuleConfigRes and
 * passing only the message on error. getDefaultView supplies the no-op DefaultFirstContractView.
 */
package com.hikvision.ivms87a0.function.first;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.first.bean.FetchModuleConfigReq;
import com.hikvision.ivms87a0.function.first.bean.FetchModuleConfigRes;
import com.hikvision.ivms87a0.function.first.biz.FirstConfigBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class FirstPresenter extends BasePresenterImpl<FirstContract.View> implements FirstContract.Presenter {
    @Override
    public FirstContract.View getDefaultView() {
        return new DefaultFirstContractView();
    }

    @Override
    public void getData() {
        FirstConfigBiz firstConfigBiz = new FirstConfigBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The cast requires FirstConfigBiz to hand back a FetchModuleConfigRes; any other
                // type throws ClassCastException here.
                getView().getDataSuccess((FetchModuleConfigRes) o);
            }

            @Override
            public void onError(String code, String msg) {
                getView().getDataError(msg);
            }
        });
        firstConfigBiz.fetchModuleConfig(new FetchModuleConfigReq());
    }
}
