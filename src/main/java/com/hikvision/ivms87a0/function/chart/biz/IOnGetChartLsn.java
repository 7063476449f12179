/*
 * Callback that receives either the validated ChartRes or a BaseFailObj describing a server
 * rejection or a network failure.
 */
package com.hikvision.ivms87a0.function.chart.biz;

import com.hikvision.ivms87a0.function.chart.bean.ChartRes;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 客流统计-图表-回调
 */
public interface IOnGetChartLsn {

    void onSuccess(ChartRes res);

    void onFail(BaseFailObj baseFailObj);
}
