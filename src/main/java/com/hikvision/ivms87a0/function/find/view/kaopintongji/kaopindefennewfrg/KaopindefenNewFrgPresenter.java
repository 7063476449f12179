/*
 * Sends a comment-rate request through a new KaopingtongjiBiz on every call and hands the outcome
 * to the attached view. Results are dropped when mView is null. On error only the message reaches
 * the view and the code is discarded. A success payload that is not a FetchCommentRateRes fails
 * the cast with a ClassCastException.
 */
package com.hikvision.ivms87a0.function.find.view.kaopintongji.kaopindefennewfrg;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.find.bean.FetchCommentRateReq;
import com.hikvision.ivms87a0.function.find.bean.FetchCommentRateRes;
import com.hikvision.ivms87a0.function.find.biz.KaopingtongjiBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class KaopindefenNewFrgPresenter extends BasePresenterImpl<KaopindefenNewFrgContract.View>implements KaopindefenNewFrgContract.Presenter {
    @Override
    public void commentRate(FetchCommentRateReq fetchCommentRateReq) {
        KaopingtongjiBiz kaopingtongjiBiz = new KaopingtongjiBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mView != null) {
                    mView.onSuccess((FetchCommentRateRes)data);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (mView != null) {
                    mView.onError(message);
                }
            }
        });
        kaopingtongjiBiz.commentRate(fetchCommentRateReq);
    }
}
