/*
 * Callbacks a store-info view receives: the customer-flow line chart data with a data-available
 * flag, refresh completion, store picture change results, and favourite toggle results.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.view;

import java.util.List;

/**
 * 
 * @ClassName:IStoreInfoView
 * @Description:获取客流趋势图结果的回调方法
 **/
public interface IStoreInfoView {
	void refreshLineChart(List<String> xAxis, List<Integer> ydAxis1,
			List<Integer> ydAxis2, int currentData, int lastData,
			boolean isDataEnable);

	void setRefreshComplete();

	void changePicSuccess(String url);

	void changePicFail(String code, String msg);

	void collectStore(boolean result);

	void collectFail(String code, String msg);
}
