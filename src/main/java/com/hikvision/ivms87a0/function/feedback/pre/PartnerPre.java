/*
 * Presenter that fetches partners through PartnerBiz and passes the list or the failure to the
 * view. Callbacks are posted to the inherited handler and the view is null-checked inside the
 * Runnable, so a fetch that completes after destroy() is ignored. getPartnerList may be called
 * again, as FeedBackAct does to retry, and each call starts its own request.
 */
package com.hikvision.ivms87a0.function.feedback.pre;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.feedback.bean.Partner;
import com.hikvision.ivms87a0.function.feedback.biz.IOnGetPartnerListLsn;
import com.hikvision.ivms87a0.function.feedback.biz.IPartnerBiz;
import com.hikvision.ivms87a0.function.feedback.biz.PartnerBiz;
import com.hikvision.ivms87a0.function.feedback.view.IPartnerView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

import java.util.List;

/**
 * 包名：     com.hikvision.ivms87a0.function.feedback.pre
 */
public class PartnerPre extends BaseAbstractPresenter {

    private IPartnerBiz biz;
    private IPartnerView view;

    public PartnerPre(IPartnerView partnerView){
        this.view = partnerView;
        biz = new PartnerBiz();
    }

    public void getPartnerList(){
        biz.getPartnerList(new IOnGetPartnerListLsn() {
            @Override
            public void onSuccess(final List<Partner> partnerList) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(view!=null){
                            view.onGetPartnerSuccess(partnerList);
                        }
                    }
                });
            }

            @Override
            public void onFail(final BaseFailObj baseFailObj) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(view!=null){
                            view.onGetPartnerFail(baseFailObj);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void destroy() {
        // Breaks the link to the screen; pending posts then find no view.
        view = null;
    }
}
