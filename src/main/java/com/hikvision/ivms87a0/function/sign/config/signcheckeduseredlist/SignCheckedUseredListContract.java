/*
 * Declares the two sides of the member-selection screen: the View that receives fetch and update
 * results or error messages, and the Presenter that starts those two requests.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckeduseredlist;

import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeResObj;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class SignCheckedUseredListContract {
    /**
     * The presenter routes each request's success or error here, passing only the message text of
     * an error.
     */
    interface View extends BaseView {
        void fetchUserPageSuccess(FetchUserPageResObj fetchMemberByGroupIdReqObj);
        void fetchUserPageError(String msg);
        void updateGroupUserByTypeSuccess(UpdateGroupUserByTypeResObj signGroupListReqObj);
        void updateGroupUserByTypeError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void fetchUserPage(FetchUserPageReqObj fetchMemberByGroupIdReqObj);
        void updateGroupUserByType(UpdateGroupUserByTypeReqObj signGroupListReqObj);
    }
}
