/*
 * Passes the manager page's member fetch to SignGrouplistBiz and relays the outcome to the
 * attached view. Each call builds a new SignGrouplistBiz whose callback casts a successful result
 * to FetchUserPageResObj and passes it on, or passes on only the error message, dropping the code.
 * getDefaultView provides a view whose methods do nothing.
 */
package com.hikvision.ivms87a0.function.sign.config.fetchmanagerpage;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.config.SignGrouplistBiz;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class FetchManagerPagePresenter extends BasePresenterImpl<FetchManagerPageContract.View>
        implements FetchManagerPageContract.Presenter {
    @Override public FetchManagerPageContract.View getDefaultView() {
        return new DefaultFetchManagerPageContractView();
    }

    @Override public void fetchUserPage(FetchUserPageReqObj fetchUserPageReqObj) {
        SignGrouplistBiz signGrouplistBiz = new SignGrouplistBiz(new BaseBiz.CallBack() {
            @Override public void onSuccess(Object data) {
                // The cast expects the biz to deliver a FetchUserPageResObj; any other type throws
                // ClassCastException here.
                getView().fetchUserPageSuccess((FetchUserPageResObj) data);
            }

            @Override public void onError(String code, String msg) {
                getView().fetchUserPageError(msg);
            }
        });
        signGrouplistBiz.fetchUserPage(fetchUserPageReqObj);
    }
}
