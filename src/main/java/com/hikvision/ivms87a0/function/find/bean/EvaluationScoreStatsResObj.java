package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 考评得分统计返回
 */
public class EvaluationScoreStatsResObj extends BaseHttpBean {
}
