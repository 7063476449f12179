/*
 * Handles both plan evaluation operations the same way. Each call builds a new PlanKaopinXunBiz
 * with a callback, then starts the request. Results reach the view only if mView is still set, and
 * error codes are dropped so only the message is passed on.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.plankaopin;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

import java.io.File;
import java.util.HashMap;

public class PlanKaopinPresenter extends BasePresenterImpl<PlanKaopinContract.View> implements PlanKaopinContract.Presenter {
    @Override
    public void planKaopin(PlanKaopinReq radomXunReq, HashMap<String, File> stringFileHashMap) {
        PlanKaopinXunBiz biz = new PlanKaopinXunBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                if (mView != null)
                    mView.planKaopinSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mView != null)
                    mView.planKaopinError(errorMsg);
            }
        });
        biz.planPatrolRecord(radomXunReq, stringFileHashMap);
    }

    @Override
    public void getPlanCommentDetail(PlanTaskDetailReq taskDetailReq) {
        PlanKaopinXunBiz biz = new PlanKaopinXunBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The callback gives back a plain Object, so this cast assumes the detail request
                // returns a PlanTaskDetailRes. Any other type would throw ClassCastException here.
                if (mView != null)
                    mView.getPlanCommentDetailSuccess((PlanTaskDetailRes) o);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mView != null)
                    mView.getPlanCommentDetailError(errorMsg);
            }
        });
        biz.getPlanCommentDetail(taskDetailReq);
    }
}
