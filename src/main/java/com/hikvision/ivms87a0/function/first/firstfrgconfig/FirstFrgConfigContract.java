/*
 * Defines the two sides of the module configuration screen: a view told whether loading or saving
 * succeeded, with a message on error, and a presenter that loads the configuration and saves a
 * request.
 */
package com.hikvision.ivms87a0.function.first.firstfrgconfig;

import com.hikvision.ivms87a0.function.first.bean.FetchModuleConfigRes;
import com.hikvision.ivms87a0.function.first.bean.SaveModuleConfigReq;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class FirstFrgConfigContract {
    interface View extends BaseView {
        void getDataSuccess(FetchModuleConfigRes fetchModuleConfigRes);
        void getDataError(String msg);
        void saveDataSuccess();
        void saveDataError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void getData();
        void saveData(SaveModuleConfigReq saveModuleConfigReq);
    }
}
