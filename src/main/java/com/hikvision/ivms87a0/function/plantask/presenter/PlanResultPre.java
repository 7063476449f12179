/*
 * Presenter linking the plan result screen to PlanResultBiz. commmitPlanTask forwards the
 * submission, and both callbacks are posted to the inherited handler before the view is called.
 * destroy clears the view, and each posted task checks for it, so a reply that arrives after the
 * screen is gone is dropped.
 */
package com.hikvision.ivms87a0.function.plantask.presenter;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.plantask.bean.PlanResultParams;
import com.hikvision.ivms87a0.function.plantask.biz.IPlanTaskBiz;
import com.hikvision.ivms87a0.function.plantask.biz.PlanResultBiz;
import com.hikvision.ivms87a0.function.plantask.view.IPlanResultView;

import java.io.File;
import java.util.Map;

/*-----------------------------------------------------------------------------
 Description： 巡检思路Presenter层
 <p/>
 -----------------------------------------------------------------------------*/
public class PlanResultPre extends BaseAbstractPresenter {
	private IPlanResultView view;
	private IPlanTaskBiz biz;

	public PlanResultPre(IPlanResultView view) {
		this.view = view;
		biz = new PlanResultBiz();
	}

	/**
	 * 提交巡检思路
	 * @param planResultParams 提交信息
	 * @param fileList 文件列表
	 */
	public void commmitPlanTask(PlanResultParams planResultParams, Map<String, File> fileList) {
		biz.commitPlanResult(planResultParams, fileList, new IPlanTaskBiz.IOnCommitLsn() {
			@Override
			public void onCommitSuccess() {
				// Posting runs the view update on the handler's thread, whatever thread the biz
				// callback arrives on.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (view != null) {
							view.onCommitPlanResultSuccess();
						}
					}
				});
			}

			@Override
			public void onCommitFail(final String errorCode, final String msg, final String result) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The view is checked when the task runs, not when it is posted, because
						// destroy may run in between.
						if (view != null) {
							view.onCommitPlanResultFail(errorCode, msg, result);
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
