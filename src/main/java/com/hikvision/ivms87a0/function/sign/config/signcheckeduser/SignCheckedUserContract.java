/*
 * Pairs the presenter and view interfaces for the sign-checked-user screen. The presenter takes
 * fetch and delete requests, and the view receives a success callback with the result object or an
 * error callback that carries only a message.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckeduser;

import com.hikvision.ivms87a0.function.sign.config.bean.DeleteMemberReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.DeleteMemberResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchMemberByGroupIdReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchMemberByGroupIdResObj;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class SignCheckedUserContract {

    /**
     * Both interfaces are package-private, so only classes in this package can implement or call
     * them by this type.
     */
    interface Presenter extends BasePresenter<SignCheckedUserContract.View> {
        void fetchMemberByGroupId(FetchMemberByGroupIdReqObj fetchMemberByGroupIdReqObj);

        void deleteMember(DeleteMemberReqObj deleteMemberReqObj);

    }

    interface View extends BaseView {
        void fetchMemberByGroupIdSuccess(FetchMemberByGroupIdResObj fetchMemberByGroupIdReqObj);

        void fetchMemberByGroupIdError(String msg);

        void deleteMemberSuccess(DeleteMemberResObj signGroupListReqObj);

        void deleteMembereError(String msg);
    }
}
