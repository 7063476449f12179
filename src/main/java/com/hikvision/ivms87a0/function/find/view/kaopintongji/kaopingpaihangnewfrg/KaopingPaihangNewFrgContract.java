/*
 * Pairs the ranking fragment's callbacks with its presenter. The presenter answers each
 * commentPaihang call with either onSuccess or onError on the view.
 */
package com.hikvision.ivms87a0.function.find.view.kaopintongji.kaopingpaihangnewfrg;

import com.hikvision.ivms87a0.function.find.bean.EvaluationCommentRankStatsReqObj;
import com.hikvision.ivms87a0.function.find.bean.EvaluationCommentRankStatsResObj;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class KaopingPaihangNewFrgContract {
    interface View extends BaseView {
        void onSuccess(EvaluationCommentRankStatsResObj o);

        void onError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The parameter is the request object, despite what its name suggests.
         */
        void commentPaihang(EvaluationCommentRankStatsReqObj evaluationCommentRankStatsResObj);
    }
}
