package com.hikvision.ivms87a0.function.plantask.view;

import com.hikvision.ivms87a0.function.plantask.bean.PlanTaskDetailRes;

/**
 * -----------------------------------------------------------------------------
 * Description：获取任务详情返回界面回调
 * <p>
 */
public interface IPlanTaskDetailView {
	/**
	 * 获取任务详情成功
	 *
	 * @param response
	 */
	void onGetPlanTaskDetailSuccess(PlanTaskDetailRes response);

	/**
	 * 获取任务详情失败
	 *
	 * @param errorCode
	 * @param msg
	 * @param result
	 */
	void onGetPlanTaskDetailFail(String errorCode, String msg, String result);
}
