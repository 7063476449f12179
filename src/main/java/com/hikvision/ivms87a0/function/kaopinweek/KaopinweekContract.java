/*
 * Pairs a View and a Presenter interface for three weekly report queries. Each Presenter query has
 * one success and one error method on View that receives its outcome.
 */
package com.hikvision.ivms87a0.function.kaopinweek;

import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyQuestionReportReq;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyQuestionReportRes;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyRecentReportReq;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyRecentReportRes;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyReportReq;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyReportRes;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class KaopinweekContract {
    /**
     * Error methods receive only a message string, so the view never sees an error code.
     */
    interface View extends BaseView {
        void queryWeeklyReportSuccess(QueryWeeklyReportRes res);
        void queryWeeklyReportError(String msg);

        void queryWeeklyRecentReportSuccess(QueryWeeklyRecentReportRes res);
        void queryWeeklyRecentReportError(String msg);

        void queryWeeklyQuestionReportSuccess(QueryWeeklyQuestionReportRes res);
        void queryWeeklyQuestionReportError(String msg);
    }

    /**
     * The generic bound ties this presenter to the View declared above.
     */
    interface Presenter extends BasePresenter<View> {
        void queryWeeklyReport(QueryWeeklyReportReq req);
        void queryWeeklyRecentReport(QueryWeeklyRecentReportReq req);
        void queryWeeklyQuestionReport(QueryWeeklyQuestionReportReq req);
    }

}
