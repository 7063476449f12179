/*
 * Carries a single time string, sent by EvaluationCountBiz.getEvaluationPlanStats through the
 * inherited toParams.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class EvaluationPlanStatsReqObj extends BaseHttpBean {
	public String time;
}
