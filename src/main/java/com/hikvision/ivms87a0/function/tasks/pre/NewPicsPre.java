/*
 * Presenter that asks a NewPicsBiz for pictures and relays them to an INewPicsView. getNewPics
 * forwards the session, comment, type, store and a resource ID list to the biz. On success, the
 * list of NewPicsRes.Pic is posted through the inherited handler to onGetNewPics. On failure, the
 * code, reason and detail strings reach onGetNewPicsFail the same way. Both callbacks and destroy
 * share the view field; destroy sets it to null, so later posts do nothing.
 */
package com.hikvision.ivms87a0.function.tasks.pre;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.tasks.bean.NewPicsRes;
import com.hikvision.ivms87a0.function.tasks.biz.INewPicsBiz;
import com.hikvision.ivms87a0.function.tasks.biz.IOnGetNewPicsLsn;
import com.hikvision.ivms87a0.function.tasks.biz.NewPicsBiz;
import com.hikvision.ivms87a0.function.tasks.view.INewPicsView;

import java.util.List;

/**
 * 获取最新的图片
 */
public class NewPicsPre extends BaseAbstractPresenter {
    private INewPicsView view;
    private INewPicsBiz biz;

    public NewPicsPre(INewPicsView view) {
        this.view = view;
        this.biz = new NewPicsBiz();
    }

    /**
     * resourceIdList is handed to the biz as it is. Nothing here inspects it or checks it for
     * null.
     */
    public void getNewPics(String sessionId, String commentId, String
            type, String storeId, List<String> resourceIdList) {
        biz.getNewPics(sessionId, commentId, type, storeId, resourceIdList, new
                IOnGetNewPicsLsn() {
                    @Override
                    public void onSuccess(final List<NewPicsRes.Pic> pics) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.onGetNewPics(pics);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final String code, final String reason,
                                       final String detailReason) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.onGetNewPicsFail(code,reason,detailReason);
                                }
                            }
                        });

                    }
                });

    }

    @Override
    public void destroy() {
        view = null;
    }
}
