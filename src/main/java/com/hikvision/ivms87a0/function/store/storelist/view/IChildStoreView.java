/*
 * Callbacks a store-list presenter uses to drive its view: reset the adapter, end the pull
 * refresh, draw chart data, show messages and toggle loading; FragmentChildStore implements them.
 */
package com.hikvision.ivms87a0.function.store.storelist.view;

import com.hikvision.ivms87a0.db.litepal.table.Store;

import java.util.List;

public interface IChildStoreView {
    /**
     * 用新的门店列表重置适配器
     */
    void listAdapterReset(List<Store> list, List<String> noLicLists);

    void setRefreshComplete();

    StoreAdapter getAdapter();

    void refreshLineChart(List<String> xs, List<Integer> ysFlow, List<Integer> ysDayFlow, int totalFlow, int totalDayFlow, boolean isShowPre);

    /**
     * @param des 说明信息
     */
    void toast(String des);

    void showLoading();

    void hideLoading();

}
