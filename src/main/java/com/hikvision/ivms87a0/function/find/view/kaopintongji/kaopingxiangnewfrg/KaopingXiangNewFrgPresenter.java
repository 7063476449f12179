/*
 * Runs the comment-group request for the view. Each call builds a new KaopingtongjiBiz whose
 * callback forwards either the result, cast to FetchCommentGroupRes, or the error message to
 * mView. The null checks skip delivery when no view is attached, and the error code is not passed
 * on.
 */
package com.hikvision.ivms87a0.function.find.view.kaopintongji.kaopingxiangnewfrg;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.find.bean.FetchCommentGroupReq;
import com.hikvision.ivms87a0.function.find.bean.FetchCommentGroupRes;
import com.hikvision.ivms87a0.function.find.biz.KaopingtongjiBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class KaopingXiangNewFrgPresenter extends BasePresenterImpl<KaopingXiangNewFrgContract.View> implements KaopingXiangNewFrgContract.Presenter {
    @Override
    public void commentRate(FetchCommentGroupReq fetchCommentGroupReq) {
        KaopingtongjiBiz kaopingtongjiBiz=new KaopingtongjiBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object object) {
                if (mView != null){mView.onSuccess((FetchCommentGroupRes) object);}
            }

            @Override
            public void onError(String code, String msg) {
                if (mView != null){mView.onError(msg);}
            }
        });
        kaopingtongjiBiz.commentGroup(fetchCommentGroupReq);
    }
}
