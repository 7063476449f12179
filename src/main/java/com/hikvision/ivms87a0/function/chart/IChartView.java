/*
 * Callback contract for a chart request: one method takes the parsed response, the other the
 * failure object.
 */
package com.hikvision.ivms87a0.function.chart;

import com.hikvision.ivms87a0.function.chart.bean.ChartRes;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

public interface IChartView {
    /**
     * 获取客流量图表成功业务流程
     */
    void onGetChart(ChartRes response);

    /**
     * 获取客流量图表失败业务流程
     */
    void onGetChartFail(BaseFailObj baseFailObj);
}
