/*
 * Business-layer contract for search history and store lookup; the account comes first here, while
 * ISearchPre takes the value first.
 */
package com.hikvision.ivms87a0.function.search.biz;

import com.hikvision.ivms87a0.db.litepal.table.SearchHistory;

import java.util.List;

public interface ISearchBiz {

    void insertHistory(String account,String valueKey);

    List<SearchHistory> selectHistory(String loginAccount);

    void selectStore(String account,String valueKey, ISearchStoreLsn lsn);

    void clearHistory(String loginAccount);
}
