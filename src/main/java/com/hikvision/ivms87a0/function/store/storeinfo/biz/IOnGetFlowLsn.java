package com.hikvision.ivms87a0.function.store.storeinfo.biz;

import java.util.List;

/**
 * One call delivers a whole page: pagesize is the total page count, not the items per page.
 */
public interface IOnGetFlowLsn {
	/**
	 * 成功回调
	 * 
	 * @param data
	 *            商圈流量数据
	 * @param colors
	 *            各商圈流量图标的颜色
	 * @param colorId
	 *            各商圈流量数字的颜色
	 * @param pagesize
	 *            总页数
	 * @param pageNo
	 *            当前页
	 */
	void onSuccess(List<String> data, List<Integer> colors, List<Integer> colorId, int pagesize, int pageNo);

	void onFail(String errorCode, String msg, String original);
}
