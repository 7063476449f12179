/*
 * Carries a single time string, sent by EvaluationCountBiz.getEvaluationRandomStats through the
 * inherited toParams.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 
 * @description 随机评价
 * 
 */
public class EvaluationRandomStatsReqObj extends BaseHttpBean {
	public String time;
}
