package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 随机抽查统计返回
 */
public class EvaluationRandomStatsResObj extends BaseHttpBean {
}
