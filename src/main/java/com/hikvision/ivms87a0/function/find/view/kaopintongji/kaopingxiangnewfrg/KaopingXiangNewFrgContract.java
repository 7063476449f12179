/*
 * Defines the two sides of this screen's exchange: the presenter takes a comment-group request,
 * and the view receives either the parsed response or an error message.
 */
package com.hikvision.ivms87a0.function.find.view.kaopintongji.kaopingxiangnewfrg;

import com.hikvision.ivms87a0.function.find.bean.FetchCommentGroupReq;
import com.hikvision.ivms87a0.function.find.bean.FetchCommentGroupRes;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class KaopingXiangNewFrgContract {
    interface Presenter extends BasePresenter<View> {
        void commentRate(FetchCommentGroupReq fetchCommentGroupReq);
    }
    interface View extends BaseView {
        void onSuccess(FetchCommentGroupRes response);
        void onError(String msg);
    }
}
