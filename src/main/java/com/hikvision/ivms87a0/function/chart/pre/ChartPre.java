/*
 * Presenter that loads one flow chart and hands it to an IChartView. A timestamp start is first
 * formatted by level: day and week as yyyy-MM-dd, month as yyyy-MM, year as yyyy. An end time is
 * derived only for weeks, and FlowChartBiz performs the request. Results and failures are posted
 * through the inherited handler and dropped once destroy() has cleared the view. The formatters
 * and biz are protected so MultiChartPre can reuse them.
 */
package com.hikvision.ivms87a0.function.chart.pre;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.chart.IChartView;
import com.hikvision.ivms87a0.function.chart.bean.ChartRes;
import com.hikvision.ivms87a0.function.chart.biz.FlowChartBiz;
import com.hikvision.ivms87a0.function.chart.biz.IFlowChartBiz;
import com.hikvision.ivms87a0.function.chart.biz.IOnGetChartLsn;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 只能获取单条图表用的
 */
public class ChartPre extends BaseAbstractPresenter {

    /**
     * Cleared by destroy(). Every posted runnable checks it for null, so responses arriving after
     * destroy are ignored.
     */
    protected IChartView view;
    /**
     * Created in the constructor as a FlowChartBiz; subclasses issue their own requests through
     * it.
     */
    protected IFlowChartBiz biz;

    //日期的格式 yyyy-MM-dd   表格 日周
    protected SimpleDateFormat dayAndWeekFormatter = new SimpleDateFormat("yyyy-MM-dd");
    //日期的格式 yyyy-MM   表格 月
    protected SimpleDateFormat monthFormatter = new SimpleDateFormat("yyyy-MM");
    //日期的格式 yyyy   表格 年
    protected SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy");


    public ChartPre(IChartView view) {
        this.view = view;
        biz = new FlowChartBiz();
    }

    /**
     * Takes an already formatted start string. The level decides how the start is read and whether
     * an end time is computed.
     */
    public void get(String sessionId, String storeId, String areaId, int type, int level, String startTime) {
        String endTime = calEndTime(level, startTime);
        biz.getFlowChart(sessionId, storeId, areaId, type, level, startTime, endTime, new IOnGetChartLsn() {
            @Override public void onSuccess(final ChartRes res) {
                // The result is posted through the handler instead of being handed to the view
                // inside the HTTP callback. The view null check runs later, inside run().
                handler.post(new Runnable() {
                    @Override public void run() {
                        if (view != null) {
                            view.onGetChart(res);
                        }
                    }
                });
            }

            @Override public void onFail(final BaseFailObj baseFailObj) {
                handler.post(new Runnable() {
                    @Override public void run() {
                        if (view != null) {
                            view.onGetChartFail(baseFailObj);
                        }
                    }
                });
            }
        });

    }

    /**
     * Converts epoch milliseconds to a start string first. A level outside 0 to 3 yields an empty
     * start string.
     */
    public void get(String sessionId, String storeId, String areaId, int type, int level, long startTime) {
        String formatStartTime = formatStartTime(level, startTime);

        get(sessionId, storeId, areaId, type, level, formatStartTime);
    }

    /**
     * 4种时间格式化为String
     * 日期 时间戳 格式化为 yyyy-MM-dd
     * 周   时间戳 格式化为 yyyy-MM-dd
     * 月   时间戳 格式化为 yyyy-MM
     * 年   时间戳 格式化为 yyyy
     *
     * @param level     日 周 月 年
     * @param startTime 要格式化的时间戳
     * @return 格式化后的 String
     */
    protected final String formatStartTime(int level, long startTime) {
        // Stays empty for any level other than 0 to 3, because no case matches.
        String startT = "";
        switch (level) {
            // Day (0) and week (1) share one format. A week is sent as its start day, and
            // calEndTime supplies its end.
            case 0:
            case 1:
                startT = dayAndWeekFormatter.format(new Date(startTime));
                break;
            case 2:
                startT = monthFormatter.format(new Date(startTime));
                break;
            case 3:
                startT = yearFormatter.format(new Date(startTime));
                break;
        }
        return startT;
    }

    /**
     * 根据layer值 开始时间 返回结束时间
     * 为周时要计算结束时间
     * 其它的返回null
     *
     * @param layer     层 日周月年
     * @param startTime 开始时间
     * @return 如果是周 则计算结束时间并返回 否则返回null
     */
    protected final String calEndTime(int layer, String startTime) {
        String endTime;
        switch (layer) {
            case 1:
                // Only week level gets an end: DateUtil.dayPlus is given the start string and an
                // offset of 6. For level 1 that start is the yyyy-MM-dd string formatStartTime
                // produces.
                endTime = DateUtil.dayPlus(startTime, 6);
                break;
            default:
                // Day, month and year requests send a null end time.
                endTime = null;
                break;
        }
        return endTime;
    }

    @Override public void destroy() {
        // Only the view is released. Requests already in flight still complete, but their posted
        // runnables find a null view and do nothing.
        view = null;
    }
}
