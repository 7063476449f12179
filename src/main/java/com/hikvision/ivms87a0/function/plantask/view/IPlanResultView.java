package com.hikvision.ivms87a0.function.plantask.view;

/**
 * -----------------------------------------------------------------------------
 * Description：提交巡检结果
 * <p>
 */
public interface IPlanResultView {
	/**
	 * 提交巡检结果成功
	 */
	void onCommitPlanResultSuccess();

	/**
	 * 提交巡检结果失败
	 *
	 * @param errorCode
	 * @param msg
	 * @param result
	 */
	void onCommitPlanResultFail(String errorCode, String msg, String result);
}
