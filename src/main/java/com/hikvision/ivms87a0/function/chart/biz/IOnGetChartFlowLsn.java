/*
 * Callback for a chart delivered as axis labels, two integer series and Y bounds, or as a failure
 * with a message and two codes.
 */
package com.hikvision.ivms87a0.function.chart.biz;

import java.util.List;

/**
 * 获取图表的回调函数
 */
public interface IOnGetChartFlowLsn {

    void onSuccess(List<String> axisX, List<Integer> seriesPC, List<Integer> seriesWX, int maxY, int minY);

    void onFail(String msg, String errorCode, String code);


}
