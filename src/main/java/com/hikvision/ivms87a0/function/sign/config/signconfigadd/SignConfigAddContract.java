/*
 * Pairs the view and presenter interfaces for creating a check group: the presenter takes one
 * request through addCheckGroup, and the view receives the outcome through its success or error
 * callback.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfigadd;

import com.hikvision.ivms87a0.function.sign.config.bean.AddCheckGroupReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.AddCheckGroupResObj;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class SignConfigAddContract {
    interface View extends BaseView {

        void addCheckGroupSuccess(AddCheckGroupResObj addCheckGroupReqObj);

        void addCheckGroupError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void addCheckGroup(AddCheckGroupReqObj addCheckGroupReqObj);
    }
}
