/*
 * Creates a new EvaluationCountBiz on every call and passes the ranking request to
 * getEvaluationCommentRankStats. The Biz callback forwards the outcome to the view, but only while
 * mView is non-null. On error the code is dropped and only the message is passed on.
 */
package com.hikvision.ivms87a0.function.find.view.kaopintongji.kaopingpaihangnewfrg;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.find.bean.EvaluationCommentRankStatsReqObj;
import com.hikvision.ivms87a0.function.find.bean.EvaluationCommentRankStatsResObj;
import com.hikvision.ivms87a0.function.find.biz.EvaluationCountBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class KaopingPaihangNewFrgPresenter extends BasePresenterImpl<KaopingPaihangNewFrgContract.View> implements KaopingPaihangNewFrgContract.Presenter {
    @Override
    public void commentPaihang(EvaluationCommentRankStatsReqObj evaluationCommentRankStatsResObj) {
        EvaluationCountBiz evaluationCountBiz = new EvaluationCountBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mView != null){
                    // The payload is cast to EvaluationCommentRankStatsResObj, so any other type
                    // throws ClassCastException here.
                    mView.onSuccess((EvaluationCommentRankStatsResObj)data);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (mView != null){
                    mView.onError(message);
                }
            }
        });
        evaluationCountBiz.getEvaluationCommentRankStats(evaluationCommentRankStatsResObj);
    }
}
