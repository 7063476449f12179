/*
 * Implements the search history contract by passing each call straight to HistoryDeal's static
 * methods. It has no state of its own and adds no checks.
 */
package com.hikvision.ivms87a0.function.selectstore.biz;

import com.hikvision.ivms87a0.db.litepal.table.SearchHistory;

import java.util.List;

public class SearchBiz implements ISearchBiz {

	@Override
	public List<SearchHistory> selectHistory(String account, String userType) {
		return HistoryDeal.get(account, userType);
	}

	@Override
	public void insertHistory(String value, String agentName, String searchType,
			String loginAccount) {
		HistoryDeal.insert(value, agentName, searchType, loginAccount);
	}

	@Override
	public void clearHistory(String account, String userType) {
		HistoryDeal.clearHistory(account, userType);

	}

}
