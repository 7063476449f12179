/*
 * Runs the screen's two network calls through SignGrouplistBiz and forwards their outcome to the
 * view. Each call builds a new SignGrouplistBiz with a callback that casts a successful result to
 * the matching response type and passes it on, or passes on only the error message and drops the
 * code.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckeduseredlist;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.config.SignGrouplistBiz;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeResObj;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class SignCheckedUseredListPresenter extends BasePresenterImpl<SignCheckedUseredListContract.View> implements SignCheckedUseredListContract.Presenter {

    @Override
    public SignCheckedUseredListContract.View getDefaultView() {
        // Fallback view whose callbacks do nothing.
        return new DefaultSignCheckedUseredListContractView();
    }

    @Override
    public void fetchUserPage(FetchUserPageReqObj fetchMemberByGroupIdReqObj) {
        SignGrouplistBiz signGrouplistBiz = new SignGrouplistBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object object) {
                // The cast expects the Biz to deliver a FetchUserPageResObj; any other type throws
                // ClassCastException here.
                getView().fetchUserPageSuccess((FetchUserPageResObj) object);
            }

            @Override
            public void onError(String code, String msg) {
                getView().fetchUserPageError(msg);
            }
        });
        // The request starts only after the callback is in place.
        signGrouplistBiz.fetchUserPage(fetchMemberByGroupIdReqObj);
    }

    @Override
    public void updateGroupUserByType(UpdateGroupUserByTypeReqObj signGroupListReqObj) {
        SignGrouplistBiz signGrouplistBiz = new SignGrouplistBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object object) {
                // Same cast rule as the fetch, with UpdateGroupUserByTypeResObj.
                getView().updateGroupUserByTypeSuccess((UpdateGroupUserByTypeResObj) object);
            }

            @Override
            public void onError(String code, String msg) {
                getView().updateGroupUserByTypeError(msg);
            }
        });
        signGrouplistBiz.updateGroupUserByType(signGroupListReqObj);
    }
}
