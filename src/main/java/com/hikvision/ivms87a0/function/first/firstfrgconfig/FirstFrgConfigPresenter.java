/*
 * Connects the configuration screen to FirstConfigBiz. Each call builds a fresh biz object whose
 * callback forwards success or error to the view, then starts the fetch or the save. Load and save
 * results reach the view only through these callbacks.
 */
package com.hikvision.ivms87a0.function.first.firstfrgconfig;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.first.bean.FetchModuleConfigReq;
import com.hikvision.ivms87a0.function.first.bean.FetchModuleConfigRes;
import com.hikvision.ivms87a0.function.first.bean.SaveModuleConfigReq;
import com.hikvision.ivms87a0.function.first.biz.FirstConfigBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class FirstFrgConfigPresenter extends BasePresenterImpl<FirstFrgConfigContract.View> implements FirstFrgConfigContract.Presenter {
    @Override
    public FirstFrgConfigContract.View getDefaultView() {
        return new DefaultFirstFrgConfigContractView();
    }

    @Override
    public void getData() {
        FirstConfigBiz firstConfigBiz = new FirstConfigBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object t) {
                // The result is cast to FetchModuleConfigRes, so the fetch must deliver that type.
                // On error only msg reaches the view, and str is dropped.
                getView().getDataSuccess((FetchModuleConfigRes) t);
            }

            @Override
            public void onError(String str, String msg) {
                getView().getDataError(msg);
            }
        });
        firstConfigBiz.fetchModuleConfig(new FetchModuleConfigReq());
    }

    @Override
    public void saveData(SaveModuleConfigReq saveModuleConfigReq){
        FirstConfigBiz firstConfigBiz = new FirstConfigBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object t) {
                // The success payload is discarded; the view is only told that the save finished.
                getView().saveDataSuccess();
            }

            @Override
            public void onError(String str, String msg) {
                getView().saveDataError(msg);
            }
        });
        firstConfigBiz.saveModuleConfig(saveModuleConfigReq);
    }
}
