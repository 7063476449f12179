/*
 * Carries out list and delete requests for the sign-config view by handing each one to a fresh
 * SignGrouplistBiz and forwarding its callback to the current view. A success result is cast to
 * the expected response type, and an error passes on only its message, dropping the code.
 * getDefaultView supplies a do-nothing view.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfig;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.config.SignGrouplistBiz;
import com.hikvision.ivms87a0.function.sign.config.bean.DeleteCheckGroupReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.DeleteCheckGroupResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.SignGrouplistReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.SignGrouplistResObj;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class SignConfigPresenter extends BasePresenterImpl<SignConfigContract.View> implements SignConfigContract.Presenter {
    @Override
    public SignConfigContract.View getDefaultView() {
        return new DefaultSignConfigContractView();
    }

    @Override
    public void getGroupList(SignGrouplistReqObj signGroupListReqObj) {
        SignGrouplistBiz signGrouplistBiz = new SignGrouplistBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object obj) {
                // The cast assumes the biz returns a SignGrouplistResObj for this call; any other
                // type throws ClassCastException here.
                getView().getGroupListSuccess((SignGrouplistResObj) obj);
            }

            @Override
            public void onError(String code, String msg) {
                getView().getGroupListError(msg);
            }
        });
        signGrouplistBiz.getGroupList(signGroupListReqObj);
    }

    @Override
    public void deleteCheckGroup(DeleteCheckGroupReqObj deleteCheckGroupReqObj) {
        // Deletion uses its own biz instance whose callback goes to the view's delete methods, so
        // list and delete results never cross.
        SignGrouplistBiz signGrouplistBiz = new SignGrouplistBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object obj) {
                getView().deleteCheckGroupSuccess((DeleteCheckGroupResObj) obj);
            }

            @Override
            public void onError(String code, String msg) {
                getView().deleteCheckGroupError(msg);
            }
        });
        signGrouplistBiz.deleteCheckGroup(deleteCheckGroupReqObj);

    }
}
