/*
 * Defines the two calls the presenter offers, fetching a group's users and updating which of them
 * have a given user type. Each call is answered on the view by a matching success or error
 * callback that carries a message.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckedmanager;

import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeResObj;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class SignCheckedManagerContract {
    interface View extends BaseView {

        void fetchUserPageSuccess(FetchUserPageResObj fetchUserPageReqObj);

        void fetchUserPageError(String msg);

        void updateGroupUserByTypeSuccess(UpdateGroupUserByTypeResObj signGroupListReqObj);

        void updateGroupUserByTypeError(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Answered by fetchUserPageSuccess with the response, or by fetchUserPageError with a
         * message.
         */
        void fetchUserPage(FetchUserPageReqObj fetchUserPageReqObj);

        /**
         * Answered by updateGroupUserByTypeSuccess or updateGroupUserByTypeError.
         */
        void updateGroupUserByType(UpdateGroupUserByTypeReqObj signGroupListReqObj);
    }
}
