package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 计划考评统计返回
 */
public class EvaluationPlanStatsResObj extends BaseHttpBean {
}
