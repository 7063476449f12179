/*
 * Forwards each view request to a new SignGrouplistBiz built with its own callback. The callback
 * casts a successful result to the expected response type and passes it to the view's success
 * method. Errors pass only the message to the view, and the code is dropped. getDefaultView
 * returns DefaultSignCheckedManagerContractView, whose callbacks do nothing and whose context is
 * null.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckedmanager;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.config.SignGrouplistBiz;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeResObj;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class SignCheckedManagerPresenter extends BasePresenterImpl<SignCheckedManagerContract.View> implements SignCheckedManagerContract.Presenter {

    @Override
    public SignCheckedManagerContract.View getDefaultView() {
        return new DefaultSignCheckedManagerContractView();
    }


    @Override
    public void fetchUserPage(FetchUserPageReqObj fetchUserPageReqObj) {
        // A fresh business object is created per call, so two requests in flight each report
        // through their own callback.
        SignGrouplistBiz signGrouplistBiz = new SignGrouplistBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                getView().fetchUserPageSuccess((FetchUserPageResObj) o);
            }

            @Override
            public void onError(String code, String msg) {
                // Only the message reaches the view; the error code is not passed on.
                getView().fetchUserPageError(msg);
            }
        });
        signGrouplistBiz.fetchUserPage(fetchUserPageReqObj);
    }

    @Override
    public void updateGroupUserByType(UpdateGroupUserByTypeReqObj signGroupListReqObj) {
        SignGrouplistBiz signGrouplistBiz = new SignGrouplistBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The result is cast to UpdateGroupUserByTypeResObj before the view sees it.
                getView().updateGroupUserByTypeSuccess((UpdateGroupUserByTypeResObj) o);
            }

            @Override
            public void onError(String code, String msg) {
                getView().updateGroupUserByTypeError(msg);
            }
        });
        signGrouplistBiz.updateGroupUserByType(signGroupListReqObj);
    }
}
