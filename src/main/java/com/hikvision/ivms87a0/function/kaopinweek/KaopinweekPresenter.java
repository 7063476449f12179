/*
 * Carries out the contract's three queries by creating a KaopinweekBiz for each call. Each Biz
 * gets a callback that casts the Object result to the matching response type and forwards it to
 * mView. Errors reach the view as the message only, and the code is dropped. Because replies are
 * asynchronous, mView is checked for null when the reply arrives, not when the request is made. A
 * reply that comes back while mView is null is lost.
 */
package com.hikvision.ivms87a0.function.kaopinweek;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyQuestionReportReq;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyQuestionReportRes;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyRecentReportReq;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyRecentReportRes;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyReportReq;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyReportRes;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class KaopinweekPresenter extends BasePresenterImpl<KaopinweekContract.View> implements KaopinweekContract.Presenter {

    @Override
    public void queryWeeklyReport(QueryWeeklyReportReq req) {
        // A new Biz and callback are made on each call, so overlapping queries never share a
        // callback.
        KaopinweekBiz alarmMessageBiz = new KaopinweekBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (mView != null) {
                    // The cast holds because KaopinweekBiz.queryWeeklyReport passes its
                    // QueryWeeklyReportRes to onSuccess.
                    mView.queryWeeklyReportSuccess((QueryWeeklyReportRes) obj);
                }
            }

            @Override
            public void onError(String code, String mes) {
                if (mView != null) {
                    // Only mes is forwarded; code is ignored.
                    mView.queryWeeklyReportError(mes);
                }
            }
        });
        alarmMessageBiz.queryWeeklyReport(req);
    }

    @Override
    public void queryWeeklyRecentReport(QueryWeeklyRecentReportReq req) {
        KaopinweekBiz alarmMessageBiz = new KaopinweekBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (mView != null) {
                    // Matches the QueryWeeklyRecentReportRes that queryWeeklyRecentReport passes
                    // to onSuccess.
                    mView.queryWeeklyRecentReportSuccess((QueryWeeklyRecentReportRes) obj);
                }
            }

            @Override
            public void onError(String code, String mes) {
                if (mView != null) {
                    mView.queryWeeklyRecentReportError(mes);
                }
            }
        });
        alarmMessageBiz.queryWeeklyRecentReport(req);
    }

    @Override
    public void queryWeeklyQuestionReport(QueryWeeklyQuestionReportReq req) {
        KaopinweekBiz alarmMessageBiz = new KaopinweekBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (mView != null) {
                    // Matches the QueryWeeklyQuestionReportRes that queryWeeklyQuestionReport
                    // passes to onSuccess.
                    mView.queryWeeklyQuestionReportSuccess((QueryWeeklyQuestionReportRes) obj);
                }
            }

            @Override
            public void onError(String code, String mes) {
                if (mView != null) {
                    // As in the other two queries, only the message reaches the view.
                    mView.queryWeeklyQuestionReportError(mes);
                }
            }
        });
        alarmMessageBiz.queryWeeklyQuestionReport(req);
    }
}
