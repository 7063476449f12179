package com.hikvision.ivms87a0.function.selectstore.biz;

import com.hikvision.ivms87a0.db.litepal.table.SearchHistory;

import java.util.List;

public interface ISearchBiz {
	/**
	 * 查询搜索历史记录
	 * 
	 * @param account
	 *            登录账号
	 * @param userType
	 *            isQuyu 标记
	 * @return 历史记录,查询异常时为null
	 */
	public List<SearchHistory> selectHistory(String account, String userType);

	/**
	 * 插入搜索记录
	 * 
	 * @param value
	 *            节点id
	 * @param agentName
	 *            节点名称
	 * @param searchType
	 *            isQuyu 标记
	 * @param loginAccount
	 *            登录账号
	 */
	public void insertHistory(String value, String agentName,
			String searchType, String loginAccount);

	/**
	 * Removes all history for one account and isQuyu value. In SearchBiz any error is swallowed.
	 */
	public void clearHistory(String account, String userType);
}
