/*
 * Sends an add-check-group request through a SignGrouplistBiz and forwards the outcome to the
 * current view. On success the bean is cast to AddCheckGroupResObj, and on error only the message
 * is passed on.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfigadd;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.config.SignGrouplistBiz;
import com.hikvision.ivms87a0.function.sign.config.bean.AddCheckGroupReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.AddCheckGroupResObj;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class SignConfigAddPresenter extends BasePresenterImpl<SignConfigAddContract.View> implements SignConfigAddContract.Presenter {

    @Override
    public SignConfigAddContract.View getDefaultView() {
        // Returns a DefaultSignConfigAddContractView, whose callbacks do nothing.
        return new DefaultSignConfigAddContractView();
    }

    @Override
    public void addCheckGroup(AddCheckGroupReqObj addCheckGroupReqObj) {
        // A new Biz is made per request, and its callback calls getView() only when the response
        // arrives, so it reaches whichever view is current then.
        SignGrouplistBiz signGrouplistBiz = new SignGrouplistBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object bean) {
                getView().addCheckGroupSuccess((AddCheckGroupResObj) bean);
            }

            @Override
            public void onError(String code, String msg) {
                // The error code is dropped; the view receives only msg.
                getView().addCheckGroupError(msg);
            }
        });
        signGrouplistBiz.addCheckGroup(addCheckGroupReqObj);
    }
}
