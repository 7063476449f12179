package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 整改统计返回
 */
public class EvaluationImproveStatsResObj extends BaseHttpBean {
}
