/*
 * Presenter that requests Abar detail through an AbarBiz and hands the outcome back to an
 * IAbarDetailView. getAbarDetail passes its five strings to the biz unchanged, together with a
 * listener. Each listener callback posts a runnable to the handler inherited from
 * BaseAbstractPresenter, and the view is only called from inside those runnables. After destroy
 * clears the view, any result that still arrives is dropped by the null check instead of being
 * delivered.
 */
package com.hikvision.ivms87a0.function.tasks.pre;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;
import com.hikvision.ivms87a0.function.tasks.biz.AbarBiz;
import com.hikvision.ivms87a0.function.tasks.biz.IOnGetAbarDetailLsn;
import com.hikvision.ivms87a0.function.tasks.biz.ITaskBiz;
import com.hikvision.ivms87a0.function.tasks.view.IAbarDetailView;

public class AbarDetailPre extends BaseAbstractPresenter {

    private IAbarDetailView view;
    private ITaskBiz biz;

    public AbarDetailPre(IAbarDetailView view){
        this.view = view;
        this.biz = new AbarBiz();
    }

    @Override
    public void destroy() {
        // Only the view is cleared, not the biz. A request already in flight still completes, but
        // its posted runnable then finds no view.
        view = null;
    }

    public void getAbarDetail(String sessionId,
                                     String commentId, String userType, String type, String taskOperateType){
        biz.getAbarDetail(sessionId,
                commentId, userType, type, taskOperateType,
                new IOnGetAbarDetailLsn() {
                    @Override
                    public void onSuccessAbarbeitung(final AbarDetailResponse response) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.onAbarDetailSuccess(response);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailAbarbeitung(final String code, final String msg, final String detail) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.onAbarDetailFail(code, msg, detail);
                                }
                            }
                        });
                    }
                });
    }
}
