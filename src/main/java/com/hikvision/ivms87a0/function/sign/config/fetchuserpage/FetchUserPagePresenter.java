/*
 * Runs the group-member fetch through SignGrouplistBiz and forwards the outcome to whatever
 * getView returns: the response object goes to fetchUserPageSuccess, or the error message goes to
 * fetchUserPageError.
 */
package com.hikvision.ivms87a0.function.sign.config.fetchuserpage;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.config.SignGrouplistBiz;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class FetchUserPagePresenter extends BasePresenterImpl<FetchUserPageContract.View>
        implements FetchUserPageContract.Presenter{

    @Override
    public FetchUserPageContract.View getDefaultView() {
        return new DefaultFetchUserPageContractView();
    }

    @Override
    public void fetchUserPage(FetchUserPageReqObj fetchUserPageReqObj) {
        // A new biz object and callback are built for each request, so separate fetches share no
        // state here.
        SignGrouplistBiz signGrouplistBiz=new SignGrouplistBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The cast expects the biz to pass a FetchUserPageResObj; any other type would
                // throw ClassCastException.
                getView().fetchUserPageSuccess((FetchUserPageResObj) o);
            }

            @Override
            public void onError(String code, String msg) {
                // The error code is dropped, so only the message reaches the view.
                getView().fetchUserPageError(msg);
            }
        });
        signGrouplistBiz.fetchUserPage(fetchUserPageReqObj);
    }
}
