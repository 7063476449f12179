/*
 * Searches plan tasks by job name and page through HandleTaskBiz and passes the ObjTodoPlan list
 * or a BaseFailObj to an ITodoPlanListView. Both outcomes are posted via the handler inherited
 * from BaseAbstractPresenter, and each run() rechecks view, so results arriving after destroy()
 * are dropped.
 */
package com.hikvision.ivms87a0.function.tasks.pre;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.tasks.bean.ObjTodoPlan;
import com.hikvision.ivms87a0.function.tasks.biz.HandleTaskBiz;
import com.hikvision.ivms87a0.function.tasks.biz.IOnGetPlanListLsn;
import com.hikvision.ivms87a0.function.tasks.biz.ITaskBiz;
import com.hikvision.ivms87a0.function.tasks.view.ITodoPlanListView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

import java.util.List;

/**
 * 巡询检任务预执行层
 */
public class TodoPlanListPre extends BaseAbstractPresenter {

    private ITaskBiz biz;
    private ITodoPlanListView view;

    public TodoPlanListPre(ITodoPlanListView view) {
        this.view = view;
        biz = new HandleTaskBiz();
    }

    /**
     * pageNo and pageSize are forwarded unchanged; this presenter keeps no paging state, so the
     * caller tracks which page comes next.
     */
    public void getPlanListByName(String sessionId,String commentJobName,int pageNo,int pageSize) {
        biz.getPlanTaskListByName(sessionId,commentJobName,pageNo, pageSize, new IOnGetPlanListLsn() {
            @Override
            public void onSuccess(final List<ObjTodoPlan> objTodoPlen) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.onGetPlanListSuccess(objTodoPlen);
                        }
                    }
                });
            }

            @Override
            public void onFail(final BaseFailObj baseFailObj) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.onGetPlanListFail(baseFailObj);
                        }

                    }
                });

            }
        });
    }

    @Override
    public void destroy() {
        // Clearing the view does not cancel a search already in flight.
        view = null;
    }

}
