/*
 * Keeps search history rows in a LitePal table, keyed by login account and the isQuyu type flag.
 * Every database error is caught and printed, so no method throws.
 */
package com.hikvision.ivms87a0.function.selectstore.biz;

import com.hikvision.ivms87a0.db.litepal.table.SearchHistory;

import java.util.List;

import org.litepal.crud.DataSupport;

public class HistoryDeal {

	// 插入搜索记录,已存在相同记录时不再插入
	public static final void insert(String value, String agentName,
			String searchType,String loginAccount) {
		// Stays null if the lookup throws, and the null check below then inserts a row even though
		// a matching one may already exist.
		List<SearchHistory> historys = null;
		try {
			historys = DataSupport
					.where(" loginAccount = ? and nodeId = ? and nodeName=? and isQuyu=?",
							loginAccount, value, agentName, searchType)
					.find(SearchHistory.class);
		} catch (Exception e) {
			// 查询异常,这里只做捕获
			e.printStackTrace();
		}
		// Saves a row only when no row matches all four values, so a repeated search is stored
		// once.
		if (historys == null || historys.size() <= 0) {

			SearchHistory history = new SearchHistory();
			history.setLoginAccount(loginAccount);
			history.setNodeId(value);
			history.setIsQuyu(searchType);
			history.setNodeName(agentName);
			history.save();
		}
	}

	/**
	 * Returns the rows that match the account and type. Returns null if the query throws, so
	 * callers must handle null as well as an empty list.
	 */
	public static final List<SearchHistory> get(String loginAccount, String searchType) {
		List<SearchHistory> historys = null;
		try {
			historys = DataSupport.where(" loginAccount = ? and isQuyu=?",
					loginAccount, searchType).find(SearchHistory.class);
		} catch (Exception e) {
			// 查询异常,这里只做捕获
			e.printStackTrace();
		}
		return historys;
	}

	/**
	 * Deletes every row for that account and type, and any failure is caught and printed.
	 */
	public static final void clearHistory(String loginAccount, String searchType) {
		try {

			DataSupport.deleteAll(SearchHistory.class,
					" loginAccount = ? and isQuyu=?", loginAccount, searchType);
		} catch (Exception e) {
			// 删除异常,这里只做捕获
			e.printStackTrace();
		}
	}

}
