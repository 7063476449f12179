/*
 * Implements ISearchBiz by handing history calls to HistoryDeal and store lookups to
 * AsyncSelectStore, keeping at most one search active.
 */
package com.hikvision.ivms87a0.function.search.biz;

import com.hikvision.ivms87a0.db.litepal.table.SearchHistory;

import java.util.List;

public class SearchBiz implements ISearchBiz {

    private AsyncSelectStore asyncSelectStore =null;


    /**
     * 查询历史记录
     * @param loginAccount
     * @return
     */
    @Override
    public List<SearchHistory> selectHistory(String loginAccount) {
        return HistoryDeal.get(loginAccount);
    }

    @Override
    public void selectStore(String account, String valueKey, final ISearchStoreLsn lsn) {

        // Stopping the previous search clears its listener, so only the newest keyword's results
        // reach the caller, though the old thread still finishes its query.
        if(asyncSelectStore !=null) {
            asyncSelectStore.stop();
            asyncSelectStore =null;
        }

        asyncSelectStore =new AsyncSelectStore();
        asyncSelectStore.start(account, valueKey, lsn);
    }

    /**
     * 插入历史记录
     */
    @Override
    public void insertHistory(String account,String valueKey) {
        // The argument order flips here to match HistoryDeal.insert(value, account).
        HistoryDeal.insert(valueKey,account);
    }

    @Override
    public void clearHistory(String loginAccount) {
        HistoryDeal.clearHistory(loginAccount);
    }
}
