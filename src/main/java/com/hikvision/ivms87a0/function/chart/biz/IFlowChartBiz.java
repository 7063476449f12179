/*
 * Contract for requesting one flow chart; the result arrives through IOnGetChartLsn rather than as
 * a return value.
 */
package com.hikvision.ivms87a0.function.chart.biz;

/**
 * 客流统计-图表-接口
 */
public interface IFlowChartBiz {

    void getFlowChart(String sessionId, String storeId, String areaId, int type, int level, String startTime, String endTime,
                      IOnGetChartLsn iOnGetChartLsn);
}
