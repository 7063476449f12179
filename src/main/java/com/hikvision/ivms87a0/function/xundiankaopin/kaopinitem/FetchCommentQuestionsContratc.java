/*
 * Pairs the view callbacks for the comment-question load, a ParentItem list or an error message,
 * with the presenter call that starts it.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import java.util.List;

public class FetchCommentQuestionsContratc {

    public interface View {

        void onFetchCommentQuestionsSuccess(List<ParentItem> parentItems);

        void onFetchCommentQuestionsError(String msg);
    }

    public interface Presenter {

        void fetchCommentQuestions();

    }

}
