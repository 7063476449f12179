/*
 * Callback contract between the store list and the store map for passing flow totals and handing
 * off map refresh requests.
 */
package com.hikvision.ivms87a0.function.store;

/**
 * 门店列表与门店地图之间的回调
 */
public interface IOnStoreFGFeedBackLsn {
    /**
     * 今日累加客流与上周同日累加客流
     */
    void setFlow(int yDayFlow, int pDayFlow);

    /**
     * 门店列表已更新，地图需要刷新
     */
    void mapNeedRefresh();

    /**
     * 地图已刷新
     */
    void mapRefreshed();

    boolean isNeedRefresh();
}
