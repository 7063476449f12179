/*
 * Carries a single time string, sent by EvaluationCountBiz.getEvaluationScoreStats through the
 * inherited toParams.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 
 * @description 评分统计
 * 
 */
public class EvaluationScoreStatsReqObj extends BaseHttpBean {
	public String time;
}
