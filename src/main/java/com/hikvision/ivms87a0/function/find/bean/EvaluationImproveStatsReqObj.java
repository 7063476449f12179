/*
 * Carries a single time string, sent by EvaluationCountBiz.getEvaluationImproveStats through the
 * inherited toParams.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 
 * @description 整改评价
 * 
 */
public class EvaluationImproveStatsReqObj extends BaseHttpBean {
	public String time;
}
