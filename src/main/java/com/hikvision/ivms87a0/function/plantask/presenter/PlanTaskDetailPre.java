/*
 * Presenter that asks PlanTaskDetailBiz for one task's details and passes the result to the view.
 * Success and failure are both posted to the inherited handler before the view is touched. Once
 * destroy sets the view to null, pending posts find it null and do nothing.
 */
package com.hikvision.ivms87a0.function.plantask.presenter;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.plantask.bean.PlanTaskDetailRes;
import com.hikvision.ivms87a0.function.plantask.biz.IPlanTaskBiz;
import com.hikvision.ivms87a0.function.plantask.biz.PlanTaskDetailBiz;
import com.hikvision.ivms87a0.function.plantask.view.IPlanTaskDetailView;

/*-----------------------------------------------------------------------------
 Description： 任务详情Presener层
 <p/>
 -----------------------------------------------------------------------------*/
public class PlanTaskDetailPre extends BaseAbstractPresenter {
	private  IPlanTaskDetailView view;
	private IPlanTaskBiz biz;

	public PlanTaskDetailPre(IPlanTaskDetailView view) {
		this.view = view;
		biz = new PlanTaskDetailBiz();
	}

	public void getPlanTaskDetail(String sessionId, String commonJobId) {
		biz.getPlanTaskDetail(sessionId, commonJobId, new IPlanTaskBiz.IOnGetPlanTaskDetail() {
			@Override
			public void onSuccess(final PlanTaskDetailRes response) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (view != null) {
							view.onGetPlanTaskDetailSuccess(response);
						}
					}
				});
			}

			@Override
			public void onFail(final String errorCode, final String msg, final String result) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The check happens when the task runs, which covers a destroy that came
						// after the reply but before this task ran.
						if(view != null){
							view.onGetPlanTaskDetailFail(errorCode, msg, result);
						}
					}
				});
			}
		});
	}

	@Override
	public void destroy() {
		view = null;
	}
}
