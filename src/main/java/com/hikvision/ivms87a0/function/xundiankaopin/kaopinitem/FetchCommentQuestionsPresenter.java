/*
 * Loads comment questions on behalf of a view. Each fetchCommentQuestions call builds a new
 * business object with its own callback and posts an empty request. The callback forwards either
 * the list or the error message to the view. destory clears the view, and after that the null
 * checks drop any late callback.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import com.hikvision.ivms87a0.base.BaseBiz;

import java.util.ArrayList;
import java.util.List;

public class FetchCommentQuestionsPresenter implements FetchCommentQuestionsContratc.Presenter {

    FetchCommentQuestionsContratc.View view;

    public FetchCommentQuestionsPresenter(FetchCommentQuestionsContratc.View view) {
        this.view = view;
    }

    public void destory() {
        view = null;
    }

    @Override
    public void fetchCommentQuestions() {
        FfetchCommentQuestionsBiz ffetchCommentQuestionsBiz = new FfetchCommentQuestionsBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (view != null) {
                    List<ParentItem> parentItems = new ArrayList<>();
                    FetchCommentQuestionsRes fetchCommentQuestionsRes= (FetchCommentQuestionsRes) obj;
                    // A null data field yields an empty list rather than null, so the view is
                    // never handed null on success.
                    if (fetchCommentQuestionsRes.getData()!=null)parentItems.addAll(fetchCommentQuestionsRes.getData());//避免添加空数据显示
                    view.onFetchCommentQuestionsSuccess(parentItems);
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                if (view != null) {
                    view.onFetchCommentQuestionsError(msg);
                }
            }
        });
        ffetchCommentQuestionsBiz.getEvaluationCommentRankStats(new FetchCommentQuestionsReq());
    }
}
