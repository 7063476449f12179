/*
 * Pairs the presenter and view interfaces for the manager page: the presenter takes one member
 * fetch request, and the view is told the outcome through its success callback with the parsed
 * response or its error callback with a message.
 */
package com.hikvision.ivms87a0.function.sign.config.fetchmanagerpage;

import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class FetchManagerPageContract {
    interface Presenter extends BasePresenter<View> {
        void fetchUserPage(FetchUserPageReqObj fetchUserPageReqObj);
    }

    interface View extends BaseView {
        void fetchUserPageSuccess(FetchUserPageResObj fetchUserPageReqObj);

        void fetchUserPageError(String msg);
    }
}
