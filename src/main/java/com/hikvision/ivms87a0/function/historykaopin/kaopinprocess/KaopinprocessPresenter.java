/*
 * Requests a record's process history through a new KaopinprocessBiz on every call and forwards
 * the outcome to the attached view. Each callback checks mView first, so a reply that arrives
 * while mView is null is dropped. On error only the message is forwarded and the code is
 * discarded.
 */
package com.hikvision.ivms87a0.function.historykaopin.kaopinprocess;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class KaopinprocessPresenter extends BasePresenterImpl<KaopinprocessContract.View> implements KaopinprocessContract.Presenter {

    @Override
    public void getCommentMessageReocrd(KaopinprocessReq kaopinprocessReq) {
        KaopinprocessBiz kaopinprocessBiz = new KaopinprocessBiz(new BaseBiz.CallBack(){
            @Override
            public void onSuccess(Object data) {
                if (mView != null) {
                    mView.getCommentMessageReocrdSuccess((KaopinprocessRes) data);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (mView != null) {
                    mView.getCommentMessageReocrdError(msg);
                }
            }
        });
        kaopinprocessBiz.getCommentMessageReocrd(kaopinprocessReq);
    }
}
