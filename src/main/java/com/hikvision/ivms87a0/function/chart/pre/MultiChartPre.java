/*
 * Loads the type 0 and type 1 charts for the same store, area, level and period, and reports them
 * to the view together. The requests run one after the other: the type 1 request starts only
 * inside the type 0 success callback. The view then receives a two-element array ordered type 0,
 * then type 1. If either request fails, onGetMultiChartFail is called and no array is delivered.
 */
package com.hikvision.ivms87a0.function.chart.pre;

import com.hikvision.ivms87a0.function.chart.IChartView;
import com.hikvision.ivms87a0.function.chart.bean.ChartRes;
import com.hikvision.ivms87a0.function.chart.biz.IOnGetChartLsn;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 获取多条数据
 */
public class MultiChartPre extends ChartPre {

    public MultiChartPre(IChartView view) {
        super(view);
    }

    /*****图表********************************************************************************************************************************/
    //关于这个图表的请求接口 分开了请求2个type 分别请求 【0、1】
    //所以 获取图表的接口 这里 也需要2个 去分别获取
    //另外 请求到2个后 应一起刷新
    //我们需要分别请求2个后 再回调给view 获取都在pre里处理 然后回调给view最后返回ChartRes[]

    /**
     * 获取图表
     * 根据sessionId  storeId  从层 layer  startTime
     * type为 0和1
     */
    public void getAll(final String sessionId, final String storeId, final String areaId, final int level, final String startTime) {
        //除了type  其它参数都一样的

        final int type0 = 0;
        final int type1 = 1;


        // Computed once and shared by both requests, so both cover the same period.
        final String endTime = calEndTime(level, startTime);

        // Type 0 is requested first; if it fails, type 1 is never requested.
        biz.getFlowChart(sessionId, storeId, areaId, type0, level, startTime, endTime, new IOnGetChartLsn() {
            @Override public void onSuccess(final ChartRes resTB) {

                //第一个返回后 再去请求第二个
                biz.getFlowChart(sessionId, storeId, areaId, type1, level, startTime, endTime, new IOnGetChartLsn() {
                    // resTB is captured from the outer callback, so both results are in hand when
                    // the array is built.
                    @Override public void onSuccess(final ChartRes resHB) {
                        handler.post(new Runnable() {
                            @Override public void run() {
                                if (view != null) {
                                    IMultiChartView multiChartView = (IMultiChartView) view;
                                    // Index 0 holds the type 0 result and index 1 holds the type 1
                                    // result.
                                    multiChartView.onGetMultiChart(new ChartRes[]{resTB, resHB});
                                }
                            }
                        });
                    }

                    @Override public void onFail(final BaseFailObj baseFailObj) {
                        handler.post(new Runnable() {
                            @Override public void run() {
                                // A type 1 failure discards the type 0 result already received.
                                handleFail(baseFailObj);
                            }
                        });
                    }
                });
            }

            @Override public void onFail(final BaseFailObj baseFailObj) {
                handler.post(new Runnable() {
                    @Override public void run() {
                        handleFail(baseFailObj);
                    }
                });
            }
        });
    }

    /**
     * Formats the timestamp with the inherited level rules, then delegates to the string overload.
     */
    public void getAll(String sessionId, String storeId, String areaId, int level, long startTime) {
        getAll(sessionId, storeId, areaId, level, formatStartTime(level, startTime));
    }

    //fail时统一处理的

    private void handleFail(BaseFailObj baseFailObj) {
        // Shared by both failure paths, so a failure from either request reaches the view the same
        // way. Nothing is reported once destroy() has cleared the view.
        if (view != null) {
            IMultiChartView multiChartView = (IMultiChartView) view;
            multiChartView.onGetMultiChartFail(baseFailObj);
        }
    }

}
