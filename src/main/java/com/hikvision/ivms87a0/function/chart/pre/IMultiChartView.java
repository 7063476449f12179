/*
 * View contract for loading several charts together. MultiChartPre casts its IChartView to this
 * type, so any view handed to it must implement this interface.
 */
package com.hikvision.ivms87a0.function.chart.pre;

import com.hikvision.ivms87a0.function.chart.IChartView;
import com.hikvision.ivms87a0.function.chart.bean.ChartRes;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 获取多条图表的view
 */
public interface IMultiChartView extends IChartView {

    void onGetMultiChart(ChartRes[] res);

    void onGetMultiChartFail(BaseFailObj baseFailObj);

}
