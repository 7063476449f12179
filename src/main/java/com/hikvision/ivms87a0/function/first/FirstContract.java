/*
 * Groups the view and presenter interfaces for the first screen; the presenter's getData reports
 * its module-config result back through the view's success or error callback.
 */
package com.hikvision.ivms87a0.function.first;

import com.hikvision.ivms87a0.function.first.bean.FetchModuleConfigRes;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class FirstContract {
    interface View extends BaseView {
        void getDataSuccess(FetchModuleConfigRes fetchModuleConfigRes);

        void getDataError(String msg);

    }

    interface Presenter extends BasePresenter<View> {
        void getData();
    }
}
