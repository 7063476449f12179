/*
 * Connects the plan task view to PlanTaskBiz. It forwards a page request and reposts each success
 * or failure through a Handler, so the view is updated on the thread that created the presenter.
 * destroy clears the view, and every posted update checks for that. Results that arrive after the
 * screen closes are therefore dropped, while the request itself keeps running.
 */
package com.hikvision.ivms87a0.function.plantask.presenter;

import android.os.Handler;

import com.hikvision.ivms87a0.function.plantask.bean.ObjPlanTask;
import com.hikvision.ivms87a0.function.plantask.biz.IPlanTaskBiz;
import com.hikvision.ivms87a0.function.plantask.biz.PlanTaskBiz;
import com.hikvision.ivms87a0.function.plantask.view.IPlanTaskView;

import java.util.ArrayList;

public class PlanTaskPresenter {
    private IPlanTaskView view = null;
    private IPlanTaskBiz biz = null;
    private Handler handler = null;

    public PlanTaskPresenter(IPlanTaskView view) {
        this.view = view;
        this.biz = new PlanTaskBiz();
        // A Handler built with no arguments binds to the current thread's Looper, so the presenter
        // must be created on a thread that has one, such as the main thread during onCreate.
        handler = new Handler();
    }

    public void destroy() {
        view = null;
    }

    public void getPlanTaskNet(String sessionId, String storeId, int page, int pageSize){
        biz.getPlanTaskNet(sessionId, storeId, page, pageSize, new IPlanTaskBiz.IOnGetPlanTaskLsn() {
            @Override
            public void onSuccess(final ArrayList<ObjPlanTask> appraisalTaskList) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.onGetPlanTaskSuccess(appraisalTaskList);
                        }
                    }
                });

            }

            @Override
            public void onFail(final String errorCode, final String msg, final String originalData) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.onGetPlanTaskFail(errorCode, msg,originalData);
                        }
                    }
                });
            }
        });
    }
}
