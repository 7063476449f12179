/*
 * Defines the view and presenter pair for plan-based store evaluation. It covers two operations:
 * submitting an evaluation with attached files, and fetching a plan's evaluation detail, each with
 * a success and an error callback.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.plankaopin;

import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

import java.io.File;
import java.util.HashMap;

public class PlanKaopinContract {

    interface View extends BaseView {
        void planKaopinSuccess();

        void planKaopinError(String msg);
        void getPlanCommentDetailSuccess(PlanTaskDetailRes planTaskDetailRes);

        void getPlanCommentDetailError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void planKaopin(PlanKaopinReq radomXunReq, HashMap<String, File> stringFileHashMap);
        void getPlanCommentDetail(PlanTaskDetailReq taskDetailReq);
    }
}
